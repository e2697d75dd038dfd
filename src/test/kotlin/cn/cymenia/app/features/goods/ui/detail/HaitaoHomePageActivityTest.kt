/*
 * Checks that the home page's category pager lays out the goods 保湿面霜 50ml on screen, and that
 * tapping it launches the goods detail with id 9001. The activity is built directly with no
 * intent, relying only on the session token set first.
 */
package cn.cymenia.app.features.goods.ui.detail

import androidx.viewpager.widget.ViewPager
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
class HaitaoHomePageActivityTest {
    @Test
    fun aCategoryTabListsItsGoodsWhichOpenTheirDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val home = Robolectric.buildActivity(HaitaoHomePageActivity::class.java).setup().get()
        val pager = home.findViewById<ViewPager>(R.id.haitaoViewPager)
        // Waits for layout as well as presence. A row found before it is measured has height 0 and
        // is not shown yet.
        settle { pager.withText("保湿面霜 50ml")?.let { it.isShown && it.height > 0 } == true }
        assertTrue(pager.withText("保湿面霜 50ml")!!.height > 0)
        pager.withText("保湿面霜 50ml")!!.tap()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(HaitaoGoodsDetailActivity::class.java.name, detail.component!!.className)
        // -1 as the fallback makes a missing id fail.
        assertEquals(9001L, detail.getLongExtra(HaitaoGoodsDetailActivity.EXTRA_HT_GOODS_ID, -1))
    }
}
