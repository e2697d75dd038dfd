/*
 * Drives the message centre end to end under Robolectric. A stub-server session token is stored
 * first, then the summary list's titles are checked. The second row's click target starts
 * MessageListActivity, which is built from the captured intent. Tapping that screen's message
 * content starts a screen carrying the message's web_url. Each step builds the next activity from
 * the Intent the previous one recorded on its shadow.
 */
package cn.cymenia.app.navigation.mine.msg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.cymenia.app.webview.CommonWebActivity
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

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    /** The texts of the views with this id under view, in screen order. */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView -> listOf(view.text.toString())
        // Recurses depth first through child indexes, so the texts come back in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun messageCentreOpensATypesListWhoseItemOpensItsLink() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val centre = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val summary = centre.findViewById<ViewGroup>(R.id.message_SummaryRecycle)
        settle { summary.childCount == 2 }
        assertEquals(listOf("系统通知", "活动消息"), texts(summary, R.id.message_Title))
        // Index 1 is the second summary row, the one titled 活动消息 in the assertion above.
        summary.getChildAt(1).findViewById<View>(R.id.itemClick).performClick()
        val list = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        settle { list.findViewById<View>(R.id.messageTitle) != null }
        assertEquals(listOf("双十二会场"), texts(list.window.decorView, R.id.messageTitle))
        list.findViewById<View>(R.id.messageContent).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can still take
        // it on the next line.
        settle { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals("http://127.0.0.1/act/1212", shadowOf(list).nextStartedActivity.getStringExtra("web_url"))
    }
}
