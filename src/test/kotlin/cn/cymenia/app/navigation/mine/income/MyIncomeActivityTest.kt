/*
 * Logs in user 1001, opens MyIncomeActivity and moves its pager to the second page to check the
 * recharge figures. It then follows the settlement detail button into OrderSettledDetailActivity,
 * where four month rows are expected, the first for the current month. texts only collects
 * TextViews that are shown.
 */
package cn.cymenia.app.navigation.mine.income

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MyIncomeActivityTest {
    /** The texts of the shown views with this id under view, in screen order. */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun rechargePageShowsTheUsersSharesAndTheSettlementListsEachMonth() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val screen = Robolectric.buildActivity(MyIncomeActivity::class.java).setup().get()
        // The recharge values are looked up on the whole screen, and only shown views count, so
        // they are expected on the page made current here.
        screen.findViewById<ViewPager>(R.id.incomeViewPager).currentItem = 1
        // Waits for the exact value rather than for any text.
        settle { "¥2.25" in texts(screen.window.decorView, R.id.lastMonthCalcRechargeValue) }
        assertEquals(listOf("¥2.25"), texts(screen.window.decorView, R.id.lastMonthCalcRechargeValue))
        assertEquals(listOf("¥1.50"), texts(screen.window.decorView, R.id.lastMonthEstimateRechargeValue))

        screen.findViewById<View>(R.id.incomeCalcDetail).performClick()
        // The detail activity is built from the intent that the click recorded.
        val settled = Robolectric.buildActivity(OrderSettledDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        settle { texts(settled.window.decorView, R.id.detailDate).size == 4 }
        // The expected month comes from the device clock, so the stub's first row is expected to
        // be the current month.
        assertEquals(SimpleDateFormat("yyyy-MM").format(Date()), texts(settled.window.decorView, R.id.detailDate).first())
        assertEquals("¥1.20", texts(settled.window.decorView, R.id.detailAmount).first())
    }
}
