/*
 * Checks against the stub server that a goods favourited on its CPS detail screen then appears in
 * the favourites list and can be deleted from there. A single test drives both screens in order.
 * It logs in user 1001 and opens the detail through its start helper, so the real launch intent is
 * used. It taps the favourite button, then builds the list, switches it to editing, ticks and
 * deletes the row, and confirms the dialog.
 */
package cn.cymenia.app.features.goods.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CollectGoodsListActivityTest {
    @Test
    fun goodsFavouredOnItsDetailAreListedAndCanBeDeleted() {
        // The list reads favourites from the same stub session, so the token has to be set before
        // either screen is built.
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CpsGoodsDetailActivity.start(host, GeneralJumpIntent(firstString = "TB", firstLong = 5001L))
        // Replays the intent that start() queued on the host. nextStartedActivity consumes it, so
        // each launch can be read only once.
        val detail = Robolectric.buildActivity(CpsGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { detail.findViewById<View>(R.id.addToFavoritesCps) != null }
        val favourite = detail.findViewById<TextView>(R.id.addToFavoritesCps)
        favourite.performClick()
        // The label changes only after the favourite request completes, so the test waits for it
        // instead of asserting at once.
        settle { favourite.text == "已收藏" }
        assertEquals("已收藏", favourite.text.toString())

        val list = Robolectric.buildActivity(CollectGoodsListActivity::class.java).setup().get()
        settle { list.findViewById<TextView>(R.id.goodsTitle) != null }
        assertEquals("加厚羽绒服女冬季短款", list.findViewById<TextView>(R.id.goodsTitle).text.toString())
        // rightButton reveals the per-row check boxes, which the next line waits for.
        list.rightButton.performClick()
        settle { list.findViewById<View>(R.id.collectCheckBox)?.isShown == true }
        list.findViewById<View>(R.id.collectCheckBox).performClick()
        list.findViewById<View>(R.id.delete).performClick()
        // Deleting asks for confirmation, and the dialog's button is found by its text rather than
        // by an id.
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定")!!.performClick()
        // With the row removed, the list falls back to its empty view.
        settle { list.findViewById<View>(R.id.empty_view).isShown }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.empty_view).visibility)
    }
}
