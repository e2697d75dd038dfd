/*
 * Tests the phone number change screen against the stub server, which logs every SMS with the code
 * at the end of the line. The first test logs in by SMS code through the API, sends codes from the
 * screen to the old and new numbers, shows that a wrong code leaves the number unchanged and that
 * the right one changes it. The second test swaps RxJava's computation scheduler for a
 * TestScheduler so the resend countdown advances only when the test moves the clock. Each click
 * first idles the main looper so that click-throttling lets it through.
 */
package cn.cymenia.app.features.authentication.setting

import android.view.View
import android.widget.EditText
import cn.rensatix.app.ApiClient
import cn.rensatix.app.R
import cn.rensatix.app.UserApi
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpdateMobileActivityTest {
    private val server = StubServer.ensureStarted()
    private val api = ApiClient.instance().createService(UserApi::class.java)

    /**
     * Finds the latest log line naming the number and keeps the text after its last space; a line
     * ending in " 4821" gives "4821".
     */
    private fun lastCode(mobile: String) = server.log.last { "SMS to $mobile" in it }.substringAfterLast(' ')

    private fun click(screen: UpdateMobileActivity, id: Int) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click interval
        screen.findViewById<View>(id).performClick()
    }

    @Test
    fun thePhoneNumberChangesWithBothCodesAndAWrongCodeIsRefused() {
        // Sends a login code through the API, so the old number's log already holds one SMS before
        // the screen sends another.
        api.sendSms("", "13900000041", 1).blockingFirst()
        UserPreferences.getInstance().token = api.login("13900000041", lastCode("13900000041"), "", "", "", "", "", "", "", "", "").blockingFirst().data!!.accessToken!!
        UserPreferences.getInstance().userMobile = "13900000041"
        val screen = Robolectric.buildActivity(UpdateMobileActivity::class.java).setup().get()
        val mobile = screen.findViewById<EditText>(R.id.userMobile)
        val code = screen.findViewById<EditText>(R.id.userCode)
        click(screen, R.id.sendSmsCode)
        // Two SMS lines mean the one from the login and the one sent from the screen.
        settle { server.log.count { "SMS to 13900000041" in it } == 2 }
        code.setText(lastCode("13900000041"))
        // Checks the old number's code, which lets the screen go on to the new number.
        click(screen, R.id.updateMobile)
        mobile.setText("13900000042")
        click(screen, R.id.sendSmsCode)
        settle { server.log.any { "SMS to 13900000042" in it } }
        // One more than the real code, kept to four digits: 4821 becomes "4822" and 9999 wraps to
        // "0000", so the code is always wrong.
        code.setText("%04d".format((lastCode("13900000042").toInt() + 1) % 10000))
        click(screen, R.id.updateMobile)
        // A refused code changes nothing visible, so the wait has no condition that ends it early.
        settle { false }
        assertFalse(screen.isFinishing)
        // The server still holds the old number after the wrong code.
        assertEquals("13900000041", api.getUserInfo().blockingFirst().data!!.mobile)

        code.setText(lastCode("13900000042"))
        click(screen, R.id.updateMobile)
        // With the right code the screen finishes and the server holds the new number.
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("13900000042", api.getUserInfo().blockingFirst().data!!.mobile)
    }

    @Test
    fun theCodeCanBeSentAgainOnceTheCountdownEnds() {
        val clock = TestScheduler()
        // Every computation-scheduler timer now runs on this clock, so the countdown stays still
        // until the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            UserPreferences.getInstance().token = server.sessions.open("1002")
            UserPreferences.getInstance().userMobile = "13800000002"
            val screen = Robolectric.buildActivity(UpdateMobileActivity::class.java).setup().get()
            val send = screen.findViewById<View>(R.id.sendSmsCode)
            // Counts earlier SMS lines, since the log is shared with other tests.
            val sent = server.log.count { "SMS to 13800000002" in it }
            click(screen, R.id.sendSmsCode)
            // triggerActions runs the work due now, such as disabling the button when the
            // countdown starts.
            settle { clock.triggerActions(); !send.isClickable }
            assertFalse(send.isClickable)
            // Sixty seconds on the test clock end the countdown and make the button clickable
            // again.
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            settle { send.isClickable }
            click(screen, R.id.sendSmsCode)
            // Both clicks, before and after the countdown, must each reach the server as one SMS.
            settle { server.log.count { "SMS to 13800000002" in it } == sent + 2 }
            assertEquals(sent + 2, server.log.count { "SMS to 13800000002" in it })
        } finally {
            // Runs even when an assertion fails, so later tests get the normal computation
            // scheduler back.
            RxJavaPlugins.reset()
        }
    }
}
