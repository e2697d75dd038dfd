/*
 * Logs in user 1001, types a feedback text and submits it. It waits for the thank-you toast, then
 * checks that the stub server logged the text under the user's id.
 */
package cn.cymenia.app.navigation.mine.feedback

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun theTextReachesTheBackendWhichThanksTheUser() {
        val server = StubServer.ensureStarted()
        UserPreferences.getInstance().token = server.sessions.open("1001")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.feedbackInput).setText("希望增加夜间模式")
        screen.findViewById<View>(R.id.commitFeedback).performClick()
        // Reads the message view of the latest toast; the null-safe chain yields null when no
        // toast exists or its view has no such TextView.
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        settle { toast() == "感谢您的反馈" }
        assertEquals("感谢您的反馈", toast())
        // The log line joins the user id and the text, so it shows the request carried both the
        // session and the input.
        assertTrue(server.log.contains("feedback from 1001: 希望增加夜间模式"))
    }
}
