/*
 * Checks the VIP rights order list on a 1200dp-tall screen. The two shown titles must appear in
 * order, and the single shown confirm button is clicked. The first order in the stub's
 * order/vip/list must then report status 5.
 */
package cn.cymenia.app.navigation.mine.orders.vip

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class VipRightsOrderActivityTest {
    /**
     * Keeps only shown views, depth first, so orderConfirm buttons hidden in other rows are left
     * out.
     */
    private fun shown(view: View, id: Int): List<View> = when {
        view.id == id && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun rightsOrdersAreListedAndOneOnItsWayIsReceived() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1001").also { UserPreferences.getInstance().token = it }
        val activity = Robolectric.buildActivity(VipRightsOrderActivity::class.java).setup().get()
        val titles = { shown(activity.window.decorView, R.id.orderItemTitle).map { (it as TextView).text.toString() } }
        settle { titles().size == 2 }
        assertEquals(listOf("会员月卡", "视频会员季卡"), titles())
        // single() throws unless exactly one confirm button is shown, so only one listed order may
        // offer it.
        shown(activity.window.decorView, R.id.orderConfirm).single().performClick()
        // Reads status of element 0 in the stub's list with the same token; the check relies on
        // that element being the order just confirmed.
        val state = { (((server.answer("order/vip/list", Call(server, "", mapOf(), "", token)) as Map<*, *>)["data"] as List<*>)[0] as Map<*, *>)["status"] }
        settle { state() == 5 }
        assertEquals(5, state())
    }
}
