/*
 * Covers the withdrawal screen against the stub server in three cases. With no token, the screen
 * finishes and starts LoginActivity, and no dialog is left showing. A withdrawal of 10, confirmed
 * by an SMS code whose first digit is replaced with 0, lowers the shown balance by 10 and is
 * listed as ¥10.00 on the records screen. A code sent to 13800000009 leaves the balance unchanged.
 */
package cn.cymenia.app.navigation.mine.withdraw

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.cymenia.app.features.authentication.login.LoginActivity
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
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    @Test
    fun aLoggedOutUserIsSentToTheLogin() {
        StubServer.ensureStarted()
        UserPreferences.getInstance().token = ""
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        settle { screen.isFinishing }
        // getLatestDialog must return a dialog for this call to work, so one is expected to have
        // been shown and then dismissed before the login screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun withdrawingWithAnSmsCodeThatBeginsWithZeroLowersTheBalanceAndIsListedFirstInTheRecords() {
        val server = StubServer.ensureStarted()
        UserPreferences.getInstance().token = server.sessions.open("1001")
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val balance = screen.findViewById<TextView>(R.id.withdrawAmount)
        settle { screen.findViewById<TextView>(R.id.alipayAccount).text.toString() == "xiaolu@example.com" }
        // Expected balance text: a shown ¥100.00 gives ¥90.00, since BigDecimal subtraction keeps
        // the larger scale of the two operands, here 2.
        val after = "¥${BigDecimal(balance.text.toString().removePrefix("¥")) - BigDecimal(10)}"
        screen.findViewById<EditText>(R.id.inputWithdrawAmount).setText("10")
        screen.findViewById<EditText>(R.id.userMobile).setText("13800000001")
        screen.findViewById<View>(R.id.sendSmsCode).performClick()
        // The stub logs each sent code as a line starting with SMS to and the number; lastOrNull
        // finds the latest such line.
        settle { server.log.lastOrNull { it.startsWith("SMS to 13800000001") } != null }
        // drop(1) removes only the first character, so the stored code keeps its length with 0 in
        // front; the field below is filled from this same entry.
        server.smsCodes["13800000001"] = "0" + server.smsCodes["13800000001"]!!.drop(1) // as if the sent code began with 0
        screen.findViewById<EditText>(R.id.smsCode).setText(server.smsCodes["13800000001"])
        screen.findViewById<View>(R.id.withdrawCommit).performClick()
        settle { balance.text.toString() == after }
        assertEquals(after, balance.text.toString())

        // The top bar's right view opens WithdrawRecordActivity, whose first record amount is
        // expected to be this withdrawal.
        screen.findViewById<View>(R.id.qmui_topbar_withdraw_right_view_id).performClick()
        val records = Robolectric.buildActivity(WithdrawRecordActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        settle { records.findViewById<TextView>(R.id.withdrawRecordAmount) != null }
        assertEquals("¥10.00", records.findViewById<TextView>(R.id.withdrawRecordAmount).text.toString())
    }

    @Test
    fun aCodeSentToAnotherNumberThanTheAccountsIsRefused() {
        val server = StubServer.ensureStarted()
        UserPreferences.getInstance().token = server.sessions.open("1001")
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val balance = screen.findViewById<TextView>(R.id.withdrawAmount)
        settle { screen.findViewById<TextView>(R.id.alipayAccount).text.toString() == "xiaolu@example.com" }
        val before = balance.text.toString()
        screen.findViewById<EditText>(R.id.inputWithdrawAmount).setText("10")
        screen.findViewById<EditText>(R.id.userMobile).setText("13800000009")
        screen.findViewById<View>(R.id.sendSmsCode).performClick()
        settle { server.log.any { it.startsWith("SMS to 13800000009") } }
        // The code for this number is taken from the log line's last space-separated word rather
        // than from smsCodes.
        screen.findViewById<EditText>(R.id.smsCode).setText(server.log.last { it.startsWith("SMS to 13800000009") }.substringAfterLast(' '))
        screen.findViewById<View>(R.id.withdrawCommit).performClick()
        settle { balance.text.toString() != before } // an accepted withdrawal would lower it
        assertEquals(before, balance.text.toString())
    }
}
