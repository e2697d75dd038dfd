/*
 * Checks the invite-code screen for a brand-new user. A wrong inviter code is refused, while a
 * known code or a skip logs the user in. The new user is created by calling the API directly, not
 * through the login screens.
 */
package cn.cymenia.app.features.authentication.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import cn.rensatix.app.ApiClient
import cn.rensatix.app.R
import cn.rensatix.app.StringUtils2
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

@RunWith(RobolectricTestRunner::class)
class LoginInviteCodeActivityTest {
    private val server = StubServer.ensureStarted()
    /**
     * The app's own API client, used directly to create the user and to read back the result.
     */
    private val api = ApiClient.instance().createService(UserApi::class.java)

    /** The invite-code screen as the login confirm screen opens it for a number it has not seen (loginType 3). */
    private fun inviteScreenOfNewUser(mobile: String): LoginInviteCodeActivity {
        api.sendSms("", mobile, 1).blockingFirst()
        // The code is the last word of the newest SMS line for this number.
        val code = server.log.last { "SMS to $mobile" in it }.substringAfterLast(' ')
        val login = api.login(mobile, code, "", "", "", "", "", "", "", "", "").blockingFirst().data!!
        // Confirms that the number is new; each test uses its own number because the stub server
        // is shared.
        assertEquals(3, login.loginType)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginInviteCodeActivity.start(host, StringUtils2.formatToken(login.accessToken))
        return Robolectric.buildActivity(LoginInviteCodeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun aKnownInviterCodeLogsTheNewUserIn() {
        val screen = inviteScreenOfNewUser("13900000011")
        screen.findViewById<EditText>(R.id.invite_Code).setText("XT9999")
        screen.findViewById<View>(R.id.confirm).performClick()
        // Nothing on screen marks the refusal, so the test waits with no target condition before
        // it checks that the screen stayed open.
        settle { false }
        assertFalse(screen.isFinishing) // an unknown code is refused and the screen stays
        screen.findViewById<EditText>(R.id.invite_Code).setText("XT1001")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // past the safe-click interval
        screen.findViewById<View>(R.id.confirm).performClick()
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The user-info call now answers as the new user, together with the inviter code that user
        // entered.
        assertEquals("13900000011", api.getUserInfo().blockingFirst().data!!.mobile)
        assertEquals("XT1001", api.getUserInfo().blockingFirst().data!!.inviterCode)
    }

    @Test
    fun skippingTheInviterCodeStillLogsTheNewUserIn() {
        val screen = inviteScreenOfNewUser("13900000012")
        screen.findViewById<View>(R.id.skip_InviteCode).performClick()
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // Skipping still leaves a stored login token.
        assertTrue(UserPreferences.getInstance().token.isNotEmpty())
    }
}
