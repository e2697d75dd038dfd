/*
 * Follows one platform's orders from the summary screen. A home-page request is made first and the
 * order instruction it saves is awaited. Tapping 京东订单 must then start OrdersAllActivity with
 * TYPE_ORDER JD. The instruction row there must start a web screen whose EXTRA_WEB_URL ends in
 * /h5/orders.html.
 */
package cn.cymenia.app.navigation.mine.orders

import cn.cymenia.app.navigation.home.HomeTopViewModel
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.Analytics
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest {
    @Test
    fun aPlatformsOrdersOpenFromTheSummaryAndExplainThemselves() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        HomeTopViewModel().getTopLabels() // the home page's request saves the pages' links
        // The summary is built only after loadOrderInstruction has a value, so the instruction
        // link checked in the last step is already in place.
        settle { Analytics.get().loadOrderInstruction().value != null }
        val summary = Robolectric.buildActivity(OrderSummaryActivity::class.java).setup().get()
        // 美团订单 appearing shows the platform rows are drawn; the tap itself goes to another row,
        // 京东订单.
        settle { summary.window.decorView.withText("美团订单") != null }
        summary.window.decorView.withText("京东订单")!!.tap()
        val toOrders = shadowOf(summary).nextStartedActivity
        assertEquals("JD", toOrders.getStringExtra(OrdersAllActivity.TYPE_ORDER))
        val orders = Robolectric.buildActivity(OrdersAllActivity::class.java, toOrders).setup().get()
        orders.findViewById<android.view.View>(R.id.orderInstructionLayout).performClick()
        settle { shadowOf(orders).peekNextStartedActivity() != null }
        assertTrue(shadowOf(orders).nextStartedActivity.getStringExtra(CommonWebActivity.EXTRA_WEB_URL)!!.endsWith("/h5/orders.html"))
    }
}
