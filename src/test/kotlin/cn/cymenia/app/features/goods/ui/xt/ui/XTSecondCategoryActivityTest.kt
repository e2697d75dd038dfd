/*
 * Walks from the first-level category list into the second-level screen for 服饰, and on to a goods
 * detail. It checks that the second level shows the T恤 sub-category and its goods, and that
 * tapping the goods launches XtGoodsDetailActivity.
 */
package cn.cymenia.app.features.goods.ui.xt.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity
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

@RunWith(RobolectricTestRunner::class)
class XTSecondCategoryActivityTest {
    @Test
    fun aFirstLevelCategoryListsItsSubCategoriesAndGoodsThatOpenTheirDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val first = Robolectric.buildActivity(XTFirstCategoryListActivity::class.java).setup().get()
        // A different category's text, 家居, being present signals that the list has loaded.
        settle { first.window.decorView.withText("家居") != null }
        var tap = first.window.decorView.withText("服饰")
        // The matched text view may not be clickable itself. Climbing its parents reaches the
        // first clickable ancestor, or null if there is none, and the test then clicks that view.
        while (tap != null && !tap.isClickable) tap = tap.parent as? View
        tap!!.performClick()
        val second = Robolectric.buildActivity(XTSecondCategoryActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        settle { second.window.decorView.withText("纯棉短袖T恤") != null && second.window.decorView.withText("T恤") != null }
        assertEquals("T恤", (second.window.decorView.withText("T恤") as TextView).text.toString())
        tap = second.window.decorView.withText("纯棉短袖T恤")
        // The same climb finds the clickable view of the goods row.
        while (tap != null && !tap.isClickable) tap = tap.parent as? View
        tap!!.performClick()
        assertEquals(XtGoodsDetailActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }
}
