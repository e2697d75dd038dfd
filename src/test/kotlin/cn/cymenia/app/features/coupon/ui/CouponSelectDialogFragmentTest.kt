/*
 * Checks that a claimed coupon can be chosen at checkout and lowers the price. The coupon is
 * claimed through the stub server's answer before checkout opens; the test then opens the coupon
 * sheet from the goods coupon row, picks the coupon and waits for the discount to show.
 */
package cn.cymenia.app.features.coupon.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.Call
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CouponSelectDialogFragmentTest {
    @Test
    fun aClaimedCouponIsPickedAtCheckoutAndTakenOffThePrice() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1002")
        UserPreferences.getInstance().token = token
        // Claims coupon 702 for product 7001 directly on the stub, so checkout has a coupon to
        // offer.
        server.answer("coupon/receiveGoodsCoupon", Call(server, "", mapOf("couponId" to "702", "prodId" to "7001"), "", token))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ConfirmOrderNewActivity.launch(host, 7001L)
        val checkout = Robolectric.buildActivity(ConfirmOrderNewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = checkout.window.decorView
        settle { rows.findViewById<android.view.View>(R.id.orderGoodsCouponCount) != null }
        // The coupon count row opens the coupon sheet.
        rows.findViewById<android.view.View>(R.id.orderGoodsCouponCount).tap()
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        settle { sheet()?.withText("满300减50") != null }
        sheet()!!.withText("满300减50")!!.tap()
        // Choosing "满300减50" shows a discount of 50 on the checkout screen.
        settle { rows.withText("-50") != null }
        assertNotNull(rows.withText("-50"))
    }
}
