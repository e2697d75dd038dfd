/*
 * Starts MessageDetailActivity through its start helper from a bare host activity and rebuilds it
 * from the intent the host recorded. It checks that exactly one message is listed for the stored
 * session and that its title is shown. Tapping the row must then start CommonWebActivity with the
 * message's link as web_url.
 */
package cn.cymenia.app.navigation.mine.msg

import android.app.Activity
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
class MessageDetailActivityTest {
    @Test
    fun listsTheUsersMessagesOfItsTypeAndOpensTheirLink() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageDetailActivity.start(host, 2, "活动消息", 1)
        val screen = Robolectric.buildActivity(MessageDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { screen.findViewById<TextView>(R.id.notifyTitle) != null }
        assertEquals(1, screen.messages.size)
        assertEquals("双十二会场", screen.findViewById<TextView>(R.id.notifyTitle).text.toString())
        (screen.findViewById<TextView>(R.id.notifyTitle).parent as android.view.View).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so it can be read only
        // once.
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1/act/1212", web.getStringExtra("web_url"))
    }
}
