/*
 * Checks the login confirm screen against the stub server. A wrong SMS code is refused and the
 * progress dialog closes. The resend button counts down on a virtual clock and then becomes
 * clickable again.
 */
package cn.cymenia.app.features.authentication.login

import android.app.Activity
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginConfirmActivityTest {
    private val server = StubServer.ensureStarted()

    /**
     * Removes the TestScheduler handler after each test, so the virtual clock cannot leak into
     * later tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /** The confirm screen of a WeChat login for the number, once its SMS code is sent. */
    private fun confirmScreen(mobile: String): LoginConfirmActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginConfirmActivity.start(host, mobile, "", "1")
        val screen = Robolectric.buildActivity(LoginConfirmActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The screen sends its SMS when it opens; waiting here ensures that a code exists in the
        // log before the tests read it.
        settle { server.log.any { "SMS to $mobile" in it } }
        return screen
    }

    /** The latest toast's text (utilcode's ToastUtils shows it in its own view). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aWrongCodeShowsTheRefusalAndClosesTheProgress() {
        val screen = confirmScreen("13800000002")
        val code = server.log.last { "SMS to 13800000002" in it }.takeLast(4)
        // Picks a code that is sure to differ from the sent one: for a sent 4821 it enters 0000,
        // and for a sent 0000 it enters 1111.
        screen.findViewById<TextView>(R.id.verify_Code).text = if (code == "0000") "1111" else "0000"
        settle { toast() == "验证码错误" }
        assertEquals("验证码错误", toast())
        // The refusal must also close the progress dialog and leave the screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theResendButtonComesBackAfterTheCountdown() {
        val clock = TestScheduler()
        // The clock is installed before the screen is built, so a countdown scheduled on the
        // computation scheduler runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val resend = confirmScreen("13800000003").findViewById<TextView>(R.id.reSendCode)
        // Runs the tasks that are already due, without moving time, until the button text shows
        // 59.
        settle { clock.triggerActions(); "59" in resend.text }
        assertFalse(resend.isClickable)
        // Sixty virtual seconds end the whole countdown at once.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        settle { !("秒" in resend.text) }
        assertEquals(resend.context.getString(R.string.get_sms_code), resend.text.toString())
        assertTrue(resend.isClickable)
    }
}
