/*
 * Checks that the system check screen shows the signed-in user's phone number somewhere in its
 * window. A recursive helper gathers the text of every TextView under a view, and the test waits
 * until the number is among those texts.
 */
package cn.cymenia.app.features.authentication.setting

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemTestActivityTest {
    /**
     * Depth first over the view tree; EditText is a TextView and counts too, while a leaf that is
     * not a TextView adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSystemCheckShowsTheSignedInUsersNumber() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val screen = Robolectric.buildActivity(SystemTestActivity::class.java).setup().get()
        // The number is fetched asynchronously, so the test waits for it before asserting.
        settle { "13800000001" in texts(screen.window.decorView) }
        assertTrue("13800000001" in texts(screen.window.decorView))
    }
}
