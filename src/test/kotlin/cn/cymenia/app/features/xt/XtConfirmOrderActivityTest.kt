/*
 * Drives the confirm-order screen for SKU "1012" with quantity 2. The screen previews the order
 * from the stub server and fills in the user's address. Committing places the order and starts
 * XtPayOrderActivity with an XtPayOrderPara whose totalAmount is the sum to pay. The second test
 * opens the coupon sheet first, picks the platform coupon and expects the total to fall by 5.
 */
package cn.cymenia.app.features.xt

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.cymenia.app.features.xt.bean.XtPayOrderPara
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class XtConfirmOrderActivityTest {
    @Test
    fun aPreviewedOrderIsPlacedToTheUsersAddressAndGoesToPayment() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        XtConfirmOrderActivity.start(host, ConfirmOrderPara("1012", 2))
        val checkout = Robolectric.buildActivity(XtConfirmOrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The bottom bar being shown is the condition awaited before the address is read.
        settle { checkout.findViewById<View>(R.id.xtConfirmOrderBottomLayout).isShown }
        assertEquals("收货人：小鹿", checkout.findViewById<TextView>(R.id.addressName).text.toString())
        checkout.findViewById<View>(R.id.xtConfirmOrderCommit).performClick()
        // peek leaves the intent in the queue, so the next line can still take it.
        settle { shadowOf(checkout).peekNextStartedActivity() != null }
        val pay = shadowOf(checkout).nextStartedActivity
        assertEquals(XtPayOrderActivity::class.java.name, pay.component!!.className)
        // 118.00 is the stub's total for two units with no coupon, the baseline the coupon test
        // compares against.
        assertEquals("118.00", pay.getParcelableExtra<XtPayOrderPara>(XtPayOrderActivity.EXTRA_PARA)!!.totalAmount)
    }

    @Test
    @Config(qualifiers = "h1000dp") // the coupon row lies below a small screen's edge
    fun aPlatformCouponPickedFromTheSheetIsTakenOffTheOrder() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        XtConfirmOrderActivity.start(host, ConfirmOrderPara("1012", 2))
        val checkout = Robolectric.buildActivity(XtConfirmOrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { checkout.findViewById<View>(R.id.xtConfirmOrderBottomLayout).isShown }
        checkout.findViewById<View>(R.id.confirmOrderCoupon).performClick()
        // The click goes to the parent of the amount view, the row that holds it, not to the
        // amount text.
        settle { checkout.findViewById<View>(R.id.platformCouponAmount) != null }
        (checkout.findViewById<View>(R.id.platformCouponAmount).parent as View).performClick()
        settle { checkout.findViewById<TextView>(R.id.confirmOrderCoupon).text.isNotEmpty() }
        assertEquals("满50减5", checkout.findViewById<TextView>(R.id.confirmOrderCoupon).text.toString())
        checkout.findViewById<View>(R.id.xtConfirmOrderCommit).performClick()
        settle { shadowOf(checkout).peekNextStartedActivity() != null }
        // 118.00 less the 5 the coupon takes off gives 113.00.
        assertEquals("113.00", shadowOf(checkout).nextStartedActivity.getParcelableExtra<XtPayOrderPara>(XtPayOrderActivity.EXTRA_PARA)!!.totalAmount)
    }
}
