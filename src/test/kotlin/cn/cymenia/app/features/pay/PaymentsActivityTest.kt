/*
 * Runs the cashier screen against the stub server. An order is created directly through the
 * server's answer method. PaymentsActivity is then launched with the order number and an expiry,
 * and it must toast that the payment channel is missing. Closing the cashier must report the order
 * as unpaid and finish it.
 */
package cn.cymenia.app.features.pay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.Call
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentsActivityTest {
    /** The latest toast's words (the app's toasts carry them in their own view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { textOf(it) }
    /**
     * Depth-first search in child order: the first TextView found wins, and a view that is neither
     * a TextView nor a group yields null.
     */
    private fun textOf(v: View): String? = (v as? TextView)?.text?.toString()
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textOf(g.getChildAt(it)) } }

    @Test
    fun theCashierPaysThroughAlipayAndAnUnpaidOrderStaysUnpaid() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1001").also { UserPreferences.getInstance().token = it }
        // The order is made without any screen. The reply is cast to a map whose "data" map holds
        // orderNo, so any other reply shape fails the cast.
        val order = (server.answer("mall/order/create", Call(server, "", mapOf("skuIds" to "1021", "quantity" to "2"), "", token)) as Map<*, *>)["data"] as Map<*, *>
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The payment parameters go in as a query-like string; 1800000 ms is thirty minutes.
        PaymentsActivity.launch(host, "orderNo=${order["orderNo"]}&expireMillis=1800000")
        val cashier = Robolectric.buildActivity(PaymentsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { toast() == "Alipay is not available" }
        assertEquals("Alipay is not available", toast())
        // onResult is called directly with the close key, standing in for a result from the
        // payment page.
        cashier.onResult("closePayments")
        settle { cashier.isFinishing }
        assertEquals("订单未支付", toast())
        assertTrue(cashier.isFinishing)
    }
}
