package cn.cymenia.app.navigation.mine

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.MainFragment
import cn.cymenia.app.navigation.mine.growthScore.GrowthScroreActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.EventBusHelper
import cn.rensatix.app.IntWrapper
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainNavMineFragmentTest {
    @Test
    fun mineButtonsCopyTheInviteCodeAndOpenAlipayIntegralSvipAndTheGrowthScore() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { main.supportFragmentManager.fragments.any { it is MainFragment } }
        EventBusHelper.getDefault().post(IntWrapper(4))
        settle { main.findViewById<TextView>(R.id.inviteCode)?.text?.contains("XT1001") == true }
        fun tap(id: Int) = main.findViewById<View>(id).performClick().also { settle { shadowOf(main).peekNextStartedActivity() != null } }

        tap(R.id.copyInviteCode)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("XT1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(R.id.bidAlipay) // the user's info carries an Alipay account: to the settings
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(R.id.integral)
        assertEquals(CommonWebActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(R.id.rechargeSVIP)
        assertEquals(CommonWebActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(R.id.activeScore)
        assertEquals(GrowthScroreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
