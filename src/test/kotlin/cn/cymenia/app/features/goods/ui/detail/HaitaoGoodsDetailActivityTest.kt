/*
 * Tests the detail of goods 9001 against the stub server. The first test waits for the coupon row
 * and taps it, which opens a dialog listing the coupons. It then dismisses the dialog and checks
 * that buying opens the order confirmation screen. The second test taps share and checks from the
 * server log that the goods share endpoint was called.
 */
package cn.cymenia.app.features.goods.ui.detail

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HaitaoGoodsDetailActivityTest {
    @Test
    fun theGoodsShowsTheCouponsItTakesAndIsBought() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HaitaoGoodsDetailActivity.start(host, 9001L)
        val detail = Robolectric.buildActivity(HaitaoGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.rvHaitaoDetail)
        // The row shows both coupon titles joined together. The dialog is then matched by the
        // first title alone.
        settle { rows.withText("满100减20 新人无门槛5元") != null }
        rows.withText("满100减20 新人无门槛5元")!!.tap()
        settle { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("满100减20") != null }
        assertNotNull(ShadowDialog.getLatestDialog().window!!.decorView.withText("满100减20"))

        // Dismissed first so that the buy click reaches the activity rather than the dialog's
        // window.
        ShadowDialog.getLatestDialog().dismiss()
        detail.findViewById<View>(R.id.buy).performClick()
        assertEquals(ConfirmOrderActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun shareToEarnAsksTheBackendForTheGoodsShareCard() {
        val server = StubServer.ensureStarted()
        UserPreferences.getInstance().token = server.sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HaitaoGoodsDetailActivity.start(host, 9001L)
        val detail = Robolectric.buildActivity(HaitaoGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.rvHaitaoDetail)
        settle { rows.withText("满100减20 新人无门槛5元") != null }
        // Share requests made earlier are counted, so the check only needs the count to rise
        // rather than reach a fixed number.
        val asked = server.log.count { it.contains("/api/share/goodsShare") }
        detail.findViewById<View>(R.id.share).performClick()
        // The share attempt ends in a toast, and the test waits for it before reading the log.
        settle { latestToast() != null }
        assertTrue(server.log.count { it.contains("/api/share/goodsShare") } > asked)
        assertNull(latestToast())
    }
}
