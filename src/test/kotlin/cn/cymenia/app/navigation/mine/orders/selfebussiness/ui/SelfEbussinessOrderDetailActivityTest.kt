/*
 * Checks the self-operated order detail screen in two cases. The first creates an unpaid order of
 * three units of sku 1021 on the stub server and opens its detail by orderId. It checks the
 * receiver and the paid amount, cancels through the confirm dialog, and reads status 4 back from
 * the stub's list. The second opens fixed order 4002 on a taller screen and checks a goods row's
 * title and count.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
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
class SelfEbussinessOrderDetailActivityTest {
    @Test
    fun anUnpaidOrdersDetailShowsItsReceiverAndCanBeCancelled() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1001").also { UserPreferences.getInstance().token = it }
        val placed = (server.answer("mall/order/create", Call(server, "", mapOf("skuIds" to "1021", "quantity" to "3"), "", token)) as Map<*, *>)["data"] as Map<*, *>
        // Looks the placed order up in the stub's mall/order/list on every call, so its status is
        // read fresh; first throws if the order is gone.
        val order = { ((server.answer("mall/order/list", Call(server, "", mapOf(), "", token)) as Map<*, *>)["data"] as List<*>)
            .map { it as Map<*, *> }.first { it["orderNo"] == placed["orderNo"] } }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The stub's map holds orderId untyped, so the cast fails the test if it comes back as
        // another number type.
        SelfEbussinessOrderDetailActivity.start(host, order()["orderId"] as Int)
        val detail = Robolectric.buildActivity(SelfEbussinessOrderDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { detail.findViewById<TextView>(R.id.addressName).text.isNotEmpty() }
        assertEquals("收货人:小鹿", detail.findViewById<TextView>(R.id.addressName).text.toString())
        // ¥89.70 is the real amount shown for the order of three units placed above, written with
        // two decimals.
        assertEquals("¥89.70", detail.findViewById<TextView>(R.id.orders_real_money).text.toString())
        detail.findViewById<View>(R.id.self_orders_details_first_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        settle { order()["orderStatusCode"] == 4 }
        assertEquals(4, order()["orderStatusCode"])
    }

    @Test
    @Config(qualifiers = "h1000dp") // the goods rows lie below a small screen's edge
    fun aFinishedOrdersGoodsRowsAreShown() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelfEbussinessOrderDetailActivity.start(host, 4002)
        val detail = Robolectric.buildActivity(SelfEbussinessOrderDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = detail.findViewById<View>(R.id.order_Details_Recycleview)
        settle { rows.withText("实木小凳") != null }
        // findViewById returns the first orders_goods_count under the list, so with several goods
        // rows only the first one's count is checked.
        assertEquals("×1", rows.findViewById<TextView>(R.id.orders_goods_count).text.toString())
    }
}
