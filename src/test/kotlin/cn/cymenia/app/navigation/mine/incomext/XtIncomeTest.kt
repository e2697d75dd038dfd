/*
 * Four Robolectric tests for user 1001 cover the income overview and opening a platform's orders,
 * and the month detail with its date picker. They also cover the activity income list and the
 * search screen for today. The session is opened before each test. Unlike the helpers in the other
 * screens' tests, texts here has no isShown check, so hidden TextViews are collected too. The
 * Activity overload starts the walk from the window's decor view.
 */
package cn.cymenia.app.navigation.mine.incomext

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.mine.incomext.search.XtIncomeSearchActivity
import cn.cymenia.app.navigation.mine.orders.OrdersAllActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class XtIncomeTest {
    /** The texts of the views with this id under view, in screen order. */
    private fun texts(view: View, id: Int): List<String> = when {
        // A matched TextView is returned without searching under it, and hidden views are not
        // skipped.
        view.id == id && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun texts(screen: Activity, id: Int) = texts(screen.window.decorView, id)

    @Before
    fun logIn() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
    }

    @Test
    fun overviewCountsTodaysAndThisMonthsOrdersByPlatformAndOpensAPlatformsOrders() {
        val screen = Robolectric.buildActivity(XtIncomeDetailActivity::class.java).setup().get()
        val today = screen.findViewById<RecyclerView>(R.id.benefitRecycle)
        settle { today.childCount > 0 }
        assertEquals("2", screen.findViewById<TextView>(R.id.paid_OrderNum).text.toString())
        // Searches inside today's list only, giving the per-platform estimates in row order.
        assertEquals(listOf("¥7.95", "¥6"), texts(today, R.id.estimateBenefit))
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.benefitRecycleMonth).childCount)
        // each estimate header is the sum of its cells
        assertEquals("¥13.95", screen.findViewById<TextView>(R.id.estimateBenefit).text.toString())
        assertEquals("¥15.15", screen.findViewById<TextView>(R.id.estimateBenefitMonth).text.toString())
        // Clicking the second platform row is expected to open OrdersAllActivity.
        today.getChildAt(1).performClick()
        val orders = shadowOf(screen).nextStartedActivity
        assertEquals(OrdersAllActivity::class.java.name, orders.component!!.className)
    }

    @Test
    fun monthDetailListsTheDaysOfThisMonthThenOfTheMonthPickedInItsPicker() {
        val screen = Robolectric.buildActivity(XtIncomeMonthDetailActivity::class.java).setup().get()
        settle { texts(screen, R.id.date).isNotEmpty() }
        // The first listed day is expected to be the first of the current month, formatted from
        // the device clock.
        assertEquals(SimpleDateFormat("yyyy-MM-01").format(Date()), texts(screen, R.id.date).first())
        screen.findViewById<View>(R.id.time_select).performClick()
        // The day is set to 1 before stepping back, so the result is the first of the previous
        // month; from January, add also moves the year back to the previous December.
        val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog.updateDate expects.
        picker.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val month = SimpleDateFormat("yyyy-MM").format(lastMonth.time)
        // Waits until the list shows the picked month, not just any rows.
        settle { texts(screen, R.id.date).firstOrNull()?.startsWith(month) == true }
        // The picked month has two entries, on the 12th and the 25th, with benefits +3.95 and
        // +8.97 in the same order.
        assertEquals(listOf("$month-12", "$month-25"), texts(screen, R.id.date))
        assertEquals(listOf("+3.95", "+8.97"), texts(screen, R.id.benefit))
    }

    @Test
    fun activityIncomeShowsThisPeriodsAndPastActivitiesWithTheUsersInvites() {
        val screen = Robolectric.buildActivity(XtActivityIncomeActivity::class.java).setup().get()
        settle { texts(screen, R.id.incomeCategoryTitle).size == 2 }
        assertEquals(listOf("邀请好友得现金", "拉新冲榜赛"), texts(screen, R.id.incomeCategoryTitle))
        assertEquals(listOf("1", "1"), texts(screen, R.id.activityInviteCount))
    }

    @Test
    fun incomeSearchShowsTheFiguresOfToday() {
        // A plain Activity hosts the launch call, and the intent it records is used to build the
        // real search activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        XtIncomeSearchActivity.launch(host, XtIncomeSearchActivity.TYPE_DAY, 0)
        val screen = Robolectric.buildActivity(XtIncomeSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { texts(screen, R.id.detailValue).isNotEmpty() }
        // The first two figures match the overview test's two paid orders and its ¥13.95 estimate
        // for today.
        assertEquals(listOf("2", "13.95"), texts(screen, R.id.detailValue).take(2))
    }
}
