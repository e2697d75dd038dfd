/*
 * Robolectric tests of the fans screens: the summary counts, the three detail tabs and the name
 * search, all for user 1001. The session is opened before each test. shown walks the view tree for
 * visible views with an id, and texts casts them to TextView and reads their texts.
 */
package cn.cymenia.app.navigation.mine.fans

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.cymenia.domin.bean.mine.FansBean
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FansTest {
    /** The shown views with this id on the screen, in screen order. */
    private fun shown(screen: Activity, id: Int, view: View = screen.window.decorView): List<View> = when {
        view.id == id && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(screen, id, view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(screen: Activity, id: Int) = shown(screen, id).map { (it as TextView).text.toString() }

    @Before
    fun logIn() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
    }

    @Test
    fun summaryCountsTheUsersFansByGradeAndByWhenTheyJoined() {
        val screen = Robolectric.buildActivity(MyFansActivity::class.java).setup().get()
        settle { screen.findViewById<TextView>(R.id.card_usual).text.toString() != "0" } // the layout shows 0 until the summary loads
        // The order is usual, gold, diamond, so the stub user has 2, 1 and 0 fans of those grades.
        assertEquals(listOf("2", "1", "0"), listOf(R.id.card_usual, R.id.card_gold, R.id.card_diamond).map { screen.findViewById<TextView>(it).text.toString() })
        assertEquals("1", screen.findViewById<TextView>(R.id.today_fans).text.toString())
        assertEquals("1", screen.findViewById<TextView>(R.id.inviting_Count).text.toString())
    }

    @Test
    fun detailTabsListFansWhoOrderedWhoInvitedAndWhoAreStillInvited() {
        val screen = Robolectric.buildActivity(FansDetailActivity::class.java).setup().get()
        val pager = screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.fansViewPager)
        // Moves the pager, then finds the page's fragment by the "android:switcher:<pager
        // id>:<position>" tag that FragmentPagerAdapter uses. The cast fails if the page is
        // absent. The method waits until the page has items and returns their nicknames.
        fun page(position: Int): List<String?> {
            pager.currentItem = position
            val tab = screen.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.fansViewPager}:$position") as FansFragment
            settle { tab.items.isNotEmpty() }
            return tab.items.map { (it as FansBean).nickName }
        }
        assertEquals(listOf("青禾", "阿木"), page(0)) // 出单: most orders first
        // Reads the first visible order count on the whole screen, which belongs to the first fan
        // on the page shown.
        assertEquals("11(单)", texts(screen, R.id.orderCount).first())
        assertEquals(listOf("青禾"), page(1)) // 推粉
        assertEquals(listOf("小满"), page(2)) // 邀请中: no mobile yet, so a remind button
        // Counts the visible remind buttons across the whole screen, and expects only the one for
        // the still-invited fan.
        assertEquals(1, shown(screen, R.id.ll_RemindIt).size)
    }

    @Test
    fun searchFindsFansByName() {
        val screen = Robolectric.buildActivity(FansSearchActivity::class.java).setup().get()
        // Searching for "阿" is expected to match 阿木 only, not 青禾 or 小满.
        screen.findViewById<EditText>(R.id.text_content).setText("阿")
        screen.findViewById<View>(R.id.search).performClick()
        settle { texts(screen, R.id.fansName).isNotEmpty() }
        assertEquals(listOf("阿木"), texts(screen, R.id.fansName))
    }
}
