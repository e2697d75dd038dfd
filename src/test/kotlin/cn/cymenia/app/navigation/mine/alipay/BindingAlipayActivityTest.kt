package cn.cymenia.app.navigation.mine.alipay

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity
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

@RunWith(RobolectricTestRunner::class)
class BindingAlipayActivityTest {
    @Test
    fun theAccountBoundWithTheSmsCodeIsTheOneWithdrawalsGoTo() {
        val server = StubServer.ensureStarted()
        UserPreferences.getInstance().token = server.sessions.open("1002")
        UserPreferences.getInstance().userMobile = "13800000002"
        val screen = Robolectric.buildActivity(BindingAlipayActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.alipayName).setText("阿木")
        screen.findViewById<EditText>(R.id.alipayAccount).setText("amu@example.com")
        screen.findViewById<View>(R.id.sendAlipaySmsCode).performClick()
        settle { server.log.lastOrNull { it.startsWith("SMS to 13800000002") } != null }
        screen.findViewById<EditText>(R.id.alipaySMSCode).setText(server.log.last { it.startsWith("SMS to") }.substringAfterLast(' '))
        screen.findViewById<View>(R.id.bindingAlipay).performClick()
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)

        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        settle { withdraw.findViewById<View>(R.id.withdrawCommit).isEnabled }
        assertEquals("amu@example.com", withdraw.findViewById<TextView>(R.id.alipayAccount).text.toString())
    }
}
