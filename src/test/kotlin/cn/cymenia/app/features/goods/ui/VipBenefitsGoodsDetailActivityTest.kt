/*
 * Checks the member-benefits goods detail for goods 7001. The screen is opened through launch()
 * with its real intent. It must show the goods name and a visible coupon row from the stub server.
 * Its buy button, once it has text, must open the order confirmation screen.
 */
package cn.cymenia.app.features.goods.ui

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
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
class VipBenefitsGoodsDetailActivityTest {
    @Test
    fun theMemberGoodsShowsItsCouponAndIsBought() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipBenefitsGoodsDetailActivity.launch(host, 7001L)
        val detail = Robolectric.buildActivity(VipBenefitsGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)
        settle { rows.withText("会员年卡礼包") != null }
        // isShown needs the row and all its ancestors to be visible, so a hidden coupon block
        // fails here.
        assertTrue(rows.withText("领券立减30元")!!.isShown)
        val buy = detail.findViewById<TextView>(R.id.buyNow)
        // The button must carry text before it is clicked.
        assertTrue(buy.text.isNotEmpty())
        buy.performClick()
        // The click must start ConfirmOrderNewActivity directly, with no dialog in between.
        assertEquals(ConfirmOrderNewActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
