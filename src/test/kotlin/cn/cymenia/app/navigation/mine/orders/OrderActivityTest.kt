/*
 * Checks the order screen's pages and its filter. With a stub session stored, each OrderFragment
 * is found by its ORDER_TYPE argument and the visible titles of type 1 are read. The filter popup
 * is opened and 已付款 picked, which must change type 1's list. The ViewPager is then moved to index
 * 1 and type 2's titles are read. Titles are always re-read through page(), so the fragment's view
 * is looked up anew after each change.
 */
package cn.cymenia.app.navigation.mine.orders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    /**
     * Only shown titles count, so rows under hidden parents are left out; the walk is depth first
     * in child order.
     */
    private fun titles(view: View): List<String> = when {
        view.id == R.id.orderItemTitle && view.isShown -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownOrdersAreListedAndTheFilterPicksTheStateOfEachType() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        // first throws if no OrderFragment carries that type, and requireView throws before the
        // fragment has a view, so the page must exist before it is asked for.
        val page = { type: Int -> activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
            .first { it.requireArguments().getInt(OrderFragment.ORDER_TYPE) == type }.requireView() }
        settle { titles(page(1)).size == 2 }
        assertEquals(setOf("夏季防晒衣", "保温杯"), titles(page(1)).toSet())
        activity.findViewById<View>(R.id.filterExpand).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popup's content view is measured and laid out by hand, 480 wide and at most 800
        // high, so its rows have sizes before they are searched and clicked.
        popup.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        popup.layout(0, 0, 480, popup.measuredHeight)
        var row = popup.withText("已付款")
        // Climbs from the matched label to its nearest clickable ancestor, since the label itself
        // need not be clickable; if none is found, the !! below fails the test.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        // 保温杯 leaving page 1 marks the filter as applied; the set check then expects 纯棉四件套 in its
        // place.
        settle { "保温杯" !in titles(page(1)) }
        assertEquals(setOf("夏季防晒衣", "纯棉四件套"), titles(page(1)).toSet())
        activity.findViewById<ViewPager>(R.id.orderViewPager).currentItem = 1
        settle { titles(page(2)).isNotEmpty() }
        assertEquals(listOf("蓝牙耳机"), titles(page(2)))
    }
}
