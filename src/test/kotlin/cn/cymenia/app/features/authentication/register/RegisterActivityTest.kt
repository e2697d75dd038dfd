/*
 * Registers a new number from start to finish. The SMS code is read from the stub log, and a wrong
 * code is tried first and refused. The right code then registers the number and logs in, with the
 * inviter code kept.
 */
package cn.cymenia.app.features.authentication.register

import android.view.View
import android.widget.CheckBox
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @Test
    fun aNewNumberRegistersWithItsCodeAndInviterAndIsLoggedIn() {
        val server = StubServer.ensureStarted()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        RegisterActivity.start(host)
        val screen = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.registerMobile).setText("13900000031")
        // The register screen sends the SMS itself, and the wait below confirms that the message
        // reached the stub.
        screen.findViewById<View>(R.id.getRegisterSmsCode).performClick()
        settle { server.log.any { "SMS to 13900000031" in it } }
        // The sent code is the last word of the newest SMS line for this number.
        val code = server.log.last { "SMS to 13900000031" in it }.substringAfterLast(' ')
        screen.findViewById<EditText>(R.id.inviteCode).setText("XT1001")
        // Enters the sent code plus one, wrapped and zero-padded, so it always differs: 0042 gives
        // 0043, and 9999 gives 0000.
        screen.findViewById<EditText>(R.id.smsCode).setText("%04d".format((code.toInt() + 1) % 10000))
        assertFalse(screen.findViewById<View>(R.id.agreeAndRegister).isEnabled) // not before the agreement is ticked
        screen.findViewById<CheckBox>(R.id.authCheckBox).isChecked = true
        // Ticking the agreement is what enables the button.
        assertTrue(screen.findViewById<View>(R.id.agreeAndRegister).isEnabled)
        screen.findViewById<View>(R.id.agreeAndRegister).performClick()
        // A null dialog gives null rather than false, so this waits until a dialog exists and has
        // been hidden.
        settle { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertFalse(screen.isFinishing) // a wrong code is refused and the progress closes
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        screen.findViewById<EditText>(R.id.smsCode).setText(code)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click interval
        screen.findViewById<View>(R.id.agreeAndRegister).performClick()
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // A new client reads back the stored user, which proves that the mobile number and the
        // inviter code reached the server.
        val user = ApiClient.instance().createService(UserApi::class.java).getUserInfo().blockingFirst().data!!
        assertEquals("13900000031", user.mobile)
        assertEquals("XT1001", user.inviterCode)
        assertTrue(UserPreferences.getInstance().token.isNotEmpty())
    }
}
