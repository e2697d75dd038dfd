/*
 * Tests the coupon screens against the stub server. The first test claims a coupon from a goods
 * detail's coupon sheet, waits for the server log to record it, then opens the user's coupon list
 * and the goods that coupon applies to. The second test shows that with no token the coupon list
 * starts the login screen.
 */
package cn.cymenia.app.features.coupon.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CouponListActivityTest {
    @Test
    fun aCouponClaimedOnAGoodsDetailIsListedWithTheGoodsItTakes() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts the goods detail for goods 7001 the way callers do.
        VipBenefitsGoodsDetailActivity.launch(host, 7001L)
        val detail = Robolectric.buildActivity(VipBenefitsGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // The coupon banner appears once the detail has loaded.
        settle { rows.withText("领券立减30元") != null }
        // The collect button opens a sheet listing the coupons for the goods.
        rows.findViewById<View>(R.id.goCollectCoupon).performClick()
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        settle { sheet()?.withText("新人无门槛5元") != null }
        sheet()!!.withText("新人无门槛5元")!!.tap()
        // The server logs each claim, so the wait ends only after the claim has reached it.
        settle { StubServer.ensureStarted().log.any { it.startsWith("coupon 703 claimed by user 1001") } }

        val mine = Robolectric.buildActivity(CouponListActivity::class.java).setup().get()
        val coupons = mine.window.decorView
        settle { coupons.withText("新人无门槛5元") != null }
        coupons.withText("新人无门槛5元")!!.tap()
        // Tapping a coupon opens the goods it applies to.
        val goods = Robolectric.buildActivity(CouponGoodsListActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        settle { goods.window.decorView.withText("会员年卡礼包") != null }
        // Both goods the coupon takes are listed.
        assertNotNull(goods.window.decorView.withText("保湿面霜 50ml"))
    }

    @Test
    fun aLoggedOutUserIsSentToLogIn() {
        StubServer.ensureStarted()
        // An empty token means no signed-in user.
        UserPreferences.getInstance().token = ""
        val mine = Robolectric.buildActivity(CouponListActivity::class.java).setup().get()
        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        settle { shadowOf(mine).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
    }
}
