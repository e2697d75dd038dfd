package cn.cymenia.app.navigation.circle.goodStuff

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.cymenia.app.navigation.MainActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.UserStatusEvent
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverGoodStuffFragmentTest {
    private fun textIn(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aLikeAfterTheFeedRefreshesOnLoginIsCounted() {
        val server = StubServer.ensureStarted()
        UserPreferences.getInstance().token = ""
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        generateSequence(textIn(main.window.decorView, "发现")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle { main.findViewById<TextView>(R.id.goodStuffLikeCount) != null }

        UserPreferences.getInstance().token = server.sessions.open("1002")
        controller.pause().stop().restart().start().resume()
        EventBus.getDefault().post(UserStatusEvent(0))
        settle { false }
        main.findViewById<TextView>(R.id.goodStuffLikeCount).performClick()
        settle { main.findViewById<TextView>(R.id.goodStuffLikeCount).text == "1" }
        assertEquals("1", main.findViewById<TextView>(R.id.goodStuffLikeCount).text.toString())
    }
}
