/*
 * Follows an order from XtPayOrderActivity to the cashier. An order for one unit of SKU "1021" is
 * created straight on the stub server. The pay screen is started with its number, a 30-minute
 * expiry and an amount. A single tap on confirm must start PaymentsActivity, which then shows the
 * "Alipay is not available" toast.
 */
package cn.cymenia.app.features.xt

import android.app.Activity
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.cymenia.app.features.xt.bean.XtPayOrderPara
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.stub.Call
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XtPayOrderActivityTest {
    @Test
    fun theFirstTapOnConfirmPayReachesAlipaysUnpaidAnswer() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1001").also { UserPreferences.getInstance().token = it }
        val order = (server.answer("mall/order/create", Call(server, "", mapOf("skuIds" to "1021", "quantity" to "1"), "", token)) as Map<*, *>)["data"] as Map<*, *>
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 1800000 ms is 30 minutes; "29.90" is handed in as the amount to show.
        XtPayOrderActivity.start(host, XtPayOrderPara(order["orderNo"] as String, 1800000L, "29.90"))
        val pay = Robolectric.buildActivity(XtPayOrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        pay.findViewById<android.view.View>(R.id.xtConfirmPay).performClick()
        // The cashier intent is read right after the click with no wait, so the pay screen must
        // start it on the first tap.
        val cashier = shadowOf(pay).nextStartedActivity
        assertEquals(PaymentsActivity::class.java.name, cashier.component!!.className)
        // The cashier is built from the intent the pay screen recorded, so it gets that screen's
        // extras unchanged.
        Robolectric.buildActivity(PaymentsActivity::class.java, cashier).setup()
        settle { latestToast() == "Alipay is not available" }
        assertEquals("Alipay is not available", latestToast())
    }
}
