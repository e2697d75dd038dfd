/*
 * One Robolectric test of AboutUsActivity against the stub server. It checks that the four list
 * rows appear in order, clicks the row tagged TAG_ABOUT_US, and waits for a QMUIDialog that
 * mentions "修复已知问题". It also checks that the observer on Analytics' update LiveData received
 * nothing more during all of this.
 */
package cn.cymenia.app.navigation.mine.aboutus

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.rensatix.app.Analytics
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {
    /**
     * Flattens a view tree depth-first, with each parent before its children, so row order follows
     * the screen order.
     */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theVersionCheckOffersTheBackendsNewerVersionToAboutUsAlone() {
        StubServer.ensureStarted()
        // Counts every value the update LiveData delivers to the observer registered below.
        var homeAnswers = 0
        Analytics.getInstance().updateLiveData().observeForever { homeAnswers++ }
        // Taken after registering, because observeForever delivers a value the LiveData already
        // holds straight away, and that delivery must not count against the screen.
        val answered = homeAnswers
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val rows = all(about.window.decorView).filterIsInstance<QMUICommonListItemView>()
        assertEquals(listOf("当前版本", "检查更新", "系统检测", "关于我们"), rows.map { it.text.toString() })
        rows.single { it.tag == AboutUsActivity.TAG_ABOUT_US }.performClick()
        // The last QMUIDialog that is still showing, or null if there is none.
        fun offer() = ShadowDialog.getShownDialogs().filterIsInstance<QMUIDialog>().lastOrNull { it.isShowing }
        settle { offer() != null }
        assertTrue(all(offer()!!.window!!.decorView).any { it is TextView && it.text.contains("修复已知问题") })
        // An unchanged count means the about screen's version check produced no new value on the
        // shared update LiveData.
        assertEquals(answered, homeAnswers)
    }
}
