/*
 * Binds an Alipay account from the account security screen. It then checks that the screen and the
 * stored preferences both show the account as bound. The user is logged in by opening a stub
 * session directly.
 */
package cn.cymenia.app.features.authentication.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountSecurityActivityTest {
    @Test
    fun alipayBoundFromAccountSecurityShowsAsBound() {
        val server = StubServer.ensureStarted()
        // Opening a stub session for user 1002 and storing its token logs the test in without the
        // login screens; the SMS below goes to the stored mobile number.
        UserPreferences.getInstance().token = server.sessions.open("1002")
        UserPreferences.getInstance().userMobile = "13800000002"
        // The controller is kept so that the screen can be paused and resumed later.
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup()
        security.get().findViewById<View>(R.id.alipayRL).performClick()
        val bind = Robolectric.buildActivity(BindingAlipayActivity::class.java, shadowOf(security.get()).nextStartedActivity).setup().get()
        bind.findViewById<EditText>(R.id.alipayAccount).setText("amu@example.com")
        bind.findViewById<EditText>(R.id.alipayName).setText("amu")
        bind.findViewById<View>(R.id.bindingAlipay).performClick()
        settle { false }
        assertFalse(bind.isFinishing) // a name that is not Chinese is refused before any request
        bind.findViewById<EditText>(R.id.alipayName).setText("阿木")
        // Counting the lines first makes the wait ignore SMS lines sent to this number earlier.
        val sent = server.log.count { it.startsWith("SMS to 13800000002") }
        bind.findViewById<View>(R.id.sendAlipaySmsCode).performClick()
        settle { server.log.count { it.startsWith("SMS to 13800000002") } > sent }
        bind.findViewById<EditText>(R.id.alipaySMSCode).setText(server.log.last { it.startsWith("SMS to 13800000002") }.substringAfterLast(' '))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // past the safe-click interval
        bind.findViewById<View>(R.id.bindingAlipay).performClick()
        settle { bind.isFinishing }
        // A pause and resume cycle makes the screen show the new binding state before the label is
        // read.
        security.pause().resume()
        assertEquals("重新绑定", security.get().findViewById<TextView>(R.id.alipay).text.toString())
        // The bound account is also stored in the user preferences.
        assertEquals("amu@example.com", UserPreferences.getInstance().alipayAccount)
    }
}
