/*
 * Runs one self-operated order through the list screen. A fresh order for sku 1021 is created on
 * the stub server with the stored token. Its first button cancels it through the confirm dialog
 * and then deletes it, and the stub's order list is read back after each step. The same list then
 * opens logistics for a row and confirms receipt of order XT4001 through the dialog. Rows and
 * buttons are fetched through lambdas on every use, so each check sees the current views.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.Call
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SelfEBussinessOrdersActivityTest {
    @Test
    @Config(qualifiers = "h2000dp") // every order's row laid out
    fun ordersAreCancelledDeletedTrackedAndReceivedFromTheList() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1001").also { UserPreferences.getInstance().token = it }
        val placed = (server.answer("mall/order/create", Call(server, "", mapOf("skuIds" to "1021", "quantity" to "1"), "", token)) as Map<*, *>)["data"] as Map<*, *>
        // Reads orderStatusCode of the order with this number from the stub's mall/order/list, or
        // null once that order is absent from the list.
        val status = { no: Any? -> ((server.answer("mall/order/list", Call(server, "", mapOf(), "", token)) as Map<*, *>)["data"] as List<*>)
            .map { it as Map<*, *> }.firstOrNull { it["orderNo"] == no }?.get("orderStatusCode") }
        val activity = Robolectric.buildActivity(SelfEBussinessOrdersActivity::class.java).setup().get()
        val rows = { activity.supportFragmentManager.fragments.filterIsInstance<SelfEbussinessOrderFragment>()
            .first { it.orderState == -1 }.requireView().findViewById<RecyclerView>(R.id.self_Ebusiness_orders_Recycleview) }
        // Row 0 is expected to be the new order; the null-safe call covers the moment before any
        // row is bound.
        val firstButton = { rows().getChildAt(0)?.findViewById<TextView>(R.id.self_ebusiness_orders_first_button) }
        settle { firstButton()?.text?.toString() == "取消订单" }
        firstButton()!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // Both status 4 on the stub and the button text 删除订单 are awaited, so the next click hits
        // the delete action rather than cancelling again.
        settle { status(placed["orderNo"]) == 4 && firstButton()?.text?.toString() == "删除订单" }
        firstButton()!!.performClick()
        // A null status means the deleted order no longer appears in the stub's list.
        settle { status(placed["orderNo"]) == null }
        assertEquals(null, status(placed["orderNo"]))

        rows().withText("查看物流")!!.performClick()
        assertEquals(SelfEbusinessLogisticalDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // withText returns the first match, so this confirms whichever row shows 确认收货 first; the
        // checks below expect that row to be XT4001, ending with status 3.
        rows().withText("确认收货")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        settle { status("XT4001") == 3 }
        assertEquals(3, status("XT4001"))
    }
}
