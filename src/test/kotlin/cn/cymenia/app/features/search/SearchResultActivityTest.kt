/*
 * Opens SearchResultActivity from a host with a platform code and keyword, and checks two outcomes
 * against the stub server. For "PD" and "砂糖橘", tapping the listed goods starts
 * CpsGoodsDetailActivity with the platform and goods id packed in a GeneralJumpIntent. For a
 * keyword with no matches, the empty_data message is shown.
 */
package cn.cymenia.app.features.search

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.entity.SearchIntentView
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.app.withTextEnding
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchResultActivityTest {
    @Test
    fun aTappedResultOpensItsGoodsDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchResultActivity.start(host, SearchIntentView("PD", "砂糖橘"))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.recyclerView)
        // The goods is matched by the end of its text, so its title may have other text before it.
        settle { list.withTextEnding("砂糖橘 5 斤装") != null }
        list.withTextEnding("砂糖橘 5 斤装")!!.tap()
        val opened = shadowOf(results).nextStartedActivity
        assertEquals(CpsGoodsDetailActivity::class.java.name, opened.component!!.className)
        val goods = opened.getParcelableExtra<GeneralJumpIntent>("cpsggi")!!
        // Comparing pairs checks both fields in one assertion: firstString holds the platform code
        // and firstLong the goods id.
        assertEquals("PD" to 5006L, goods.firstString to goods.firstLong)
    }

    @Test
    fun aSearchWithoutResultsSaysThereIsNothing() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchResultActivity.start(host, SearchIntentView("TB", "不存在的商品"))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val screen = results.window.decorView
        // isShown is part of the condition, so a message that sits in the layout but is hidden
        // does not satisfy it.
        settle { screen.withText(results.getString(R.string.empty_data))?.isShown == true }
        assertTrue(screen.withText(results.getString(R.string.empty_data))!!.isShown)
    }
}
