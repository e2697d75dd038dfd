/*
 * Opens OrdersAllActivity for one platform code at a time and checks its lists against the stub
 * server. The session is opened and stored in a field initialiser, so it is in place before any
 * activity in a test is built. open() builds the screen from an Intent carrying TYPE_ORDER. The
 * cross-border test confirms receipt through the UI, then asks the stub server directly, with the
 * same token, how many orders have status 4.
 */
package cn.cymenia.app.navigation.mine.orders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.Call
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OrdersAllActivityTest {
    private val server = StubServer.ensureStarted()
    private val token = server.sessions.open("1001").also { UserPreferences.getInstance().token = it }

    /**
     * Collects every TextView whose text equals the string exactly, depth first, so the size of
     * the result is how many times that title is drawn.
     */
    private fun texts(view: View, text: String): List<View> = when {
        view is TextView && view.text.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), text) }
        else -> emptyList()
    }

    /**
     * Returns the first shown view with this id in depth-first order, or null, so hidden copies of
     * a button in other rows are skipped.
     */
    private fun shown(view: View, id: Int): View? = when {
        view.id == id && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    private fun open(type: String) = Robolectric.buildActivity(OrdersAllActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OrdersAllActivity::class.java).putExtra(OrdersAllActivity.TYPE_ORDER, type)).setup().get()

    @Test
    fun aPlatformsAllTabListsItsOrdersOfEveryState() {
        val activity = open("TB")
        val all = { activity.supportFragmentManager.fragments.filterIsInstance<OrdersAllFragment>()
            .first { it.requireArguments().getInt(OrdersAllFragment.ORDER_TYPE_STATE_KEY) == -1 } }
        settle { texts(all().requireView(), "保温杯").isNotEmpty() }
        // Exactly one 夏季防晒衣 row is expected, so the all tab must draw that order once.
        assertEquals(1, texts(all().requireView(), "夏季防晒衣").size)
    }

    @Test
    fun crossBorderOrdersAreListedAndTheirReceiptConfirmed() {
        val activity = open("JT")
        settle { texts(activity.window.decorView, "进口护手霜").isNotEmpty() }
        shown(activity.window.decorView, R.id.orderPay)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // Calls the stub's order/haitao/list handler for status 4 and counts orderList; each cast
        // fails the test if the reply has another shape.
        val done = { (((server.answer("order/haitao/list", Call(server, "", mapOf("status" to "4"), "", token)) as Map<*, *>)["data"] as Map<*, *>)["orderList"] as List<*>).size }
        settle { done() == 2 }
        assertEquals(2, done())
    }
}
