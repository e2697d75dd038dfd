/*
 * Drives an SMS login that starts from the Mine tab and ends with the user shown on Mine. It also
 * checks the WeChat button's answer when WeChat is absent. Both tests run against the shared stub
 * server.
 */
package cn.cymenia.app.features.authentication.login

import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.MainFragment
import cn.rensatix.app.IntWrapper
import cn.rensatix.app.R
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.greenrobot.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * The server is started once and shared by the test classes; its log records each SMS it
     * sends, and each line ends with the code.
     */
    private val server = StubServer.ensureStarted()

    @Before
    fun allowPermissions() {
        val app = RuntimeEnvironment.getApplication()
        // Grants every permission the app requests, so no permission prompt blocks the screens.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
    }

    @Test
    fun theRightSmsCodeLogsInAndMineShowsTheUser() {
        val shell = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = shell.get()
        // The event below is posted only once MainFragment is attached.
        settle { main.supportFragmentManager.fragments.any { it is MainFragment } }
        EventBus.getDefault().post(IntWrapper(4))
        settle { shadowOf(main).peekNextStartedActivity() != null } // Mine asks a logged-out user to log in
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.loginMobile).setText("13800000002")
        login.findViewById<View>(R.id.next_Login).performClick()
        // The SMS lines are counted before the confirm screen opens, so a code sent earlier to the
        // same number cannot satisfy the wait below.
        val sent = server.log.count { "SMS to 13800000002" in it }
        val confirm = Robolectric.buildActivity(LoginConfirmActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        settle { server.log.count { "SMS to 13800000002" in it } > sent }
        // The code is the last four characters of the newest SMS line; setting it is the only
        // input, and no submit tap follows.
        confirm.findViewById<TextView>(R.id.verify_Code).text = server.log.last { "SMS to 13800000002" in it }.takeLast(4)
        // Waits until Mine shows the stub user's invite code, which shows that the login finished
        // and Mine reloaded.
        settle { main.findViewById<TextView>(R.id.inviteCode)?.text?.contains("XT1002") == true }
        assertEquals("邀请码 XT1002", main.findViewById<TextView>(R.id.inviteCode).text.toString())
        assertEquals(true, confirm.isFinishing)
        shell.pause().stop().destroy() // off the event bus, which outlives the test
    }

    @Test
    fun weChatSignInSaysWeChatIsNotInstalled() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Robolectric's package manager has no WeChat app installed, so the tap leads to the
        // not-installed toast.
        login.findViewById<View>(R.id.login_Wechat).performClick()
        settle { latestToast() != null }
        assertEquals(login.getString(R.string.toast_weChat_not_install), latestToast())
    }
}
