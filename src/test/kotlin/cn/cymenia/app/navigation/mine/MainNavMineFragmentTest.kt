/*
 * Robolectric tests of the Mine part of MainActivity for a stub-server user. Every test starts
 * from mine(), which opens a session and builds MainActivity. mine() waits for MainFragment, posts
 * IntWrapper(4) on the EventBus, and then waits until the invite code view shows the user's code.
 * The user's info is therefore loaded before any tap. The tests check that the buttons copy the
 * invite code or start the expected screens, and that a nickname changed through the settings
 * screens reaches both the Mine view and UserPreferences.
 */
package cn.cymenia.app.navigation.mine

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.app.features.authentication.setting.UpdateNikeNameActivity
import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.MainFragment
import cn.cymenia.app.navigation.mine.growthScore.GrowthScroreActivity
import cn.cymenia.app.navigation.mine.fans.MyFansActivity
import cn.cymenia.app.navigation.mine.feedback.FeedbackActivity
import cn.cymenia.app.navigation.mine.incomext.XtIncomeDetailActivity
import cn.cymenia.app.navigation.mine.incomext.XtIncomeMonthDetailActivity
import cn.cymenia.app.navigation.mine.invite.InviteFriendsActivity
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.cymenia.app.navigation.mine.orders.OrderSummaryActivity
import cn.cymenia.app.navigation.mine.orders.vip.VipRightsOrderActivity
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.IntWrapper
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class MainNavMineFragmentTest {
    @Test
    fun mineButtonsCopyTheInviteCodeAndOpenAlipayIntegralSvipAndTheGrowthScore() {
        val main = mine("1001", "XT1001")
        // Clicks the view, then waits with a peek that leaves the recorded intent on the queue, so
        // the assertion after each tap can still take it with nextStartedActivity.
        fun tap(id: Int) = main.findViewById<View>(id).performClick().also { settle { shadowOf(main).peekNextStartedActivity() != null } }

        tap(R.id.copyInviteCode)
        // Reads the clipboard through the system service and takes the text of the first item of
        // the primary clip.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("XT1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(R.id.bidAlipay) // the user's info carries an Alipay account: to the settings
        // nextStartedActivity also removes the intent, so the peek inside the next tap waits for
        // that tap's own intent and not a leftover one.
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(R.id.integral)
        // Only the target class is checked here, not the URL that CommonWebActivity is given.
        assertEquals(CommonWebActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(R.id.rechargeSVIP)
        assertEquals(CommonWebActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(R.id.activeScore)
        assertEquals(GrowthScroreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The Mine tab of the main screen for the user, once the user's info is shown. */
    private fun mine(userId: String, code: String): MainActivity {
        // Opens a stub-server session for userId and stores the token in the preferences before
        // MainActivity exists.
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open(userId)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The event is posted only after MainFragment is attached.
        settle { main.supportFragmentManager.fragments.any { it is MainFragment } }
        EventBus.getDefault().post(IntWrapper(4))
        // The chain is null-safe and compared with == true, so the wait simply continues while the
        // view or its text is not there yet; contains allows extra text around the code.
        settle { main.findViewById<TextView>(R.id.inviteCode)?.text?.contains(code) == true }
        return main
    }

    @Test
    fun mineOtherButtonsOpenTheirScreens() {
        val main = mine("1001", "XT1001")
        // Waits for the tools list to be bound, because the second loop below finds its rows by
        // their text.
        settle { main.findViewById<View>(R.id.mineToolsRecycleView).withText("意见反馈") != null }
        // Pairs each button id with the screen it should start; several ids share
        // CommonWebActivity, and both orders and todayEstimateLL expect OrderSummaryActivity.
        val screens = listOf(R.id.orders to OrderSummaryActivity::class.java, R.id.xtOrders to VipRightsOrderActivity::class.java,
            R.id.income to XtIncomeDetailActivity::class.java, R.id.todayEstimateLL to OrderSummaryActivity::class.java,
            R.id.monthEstimateLL to XtIncomeMonthDetailActivity::class.java, R.id.fans to MyFansActivity::class.java,
            R.id.message to MessageActivity::class.java, R.id.inviteFriends to InviteFriendsActivity::class.java,
            R.id.withdraw to WithdrawActivity::class.java, R.id.setting to SettingActivity::class.java,
            R.id.coupon to CommonWebActivity::class.java, R.id.credits to CommonWebActivity::class.java,
            R.id.voucher to CommonWebActivity::class.java)
        for ((id, screen) in screens) {
            main.findViewById<View>(id).performClick()
            settle { shadowOf(main).peekNextStartedActivity() != null }
            // The assertion message is the button's resource entry name, so a failure names the
            // button that started the wrong screen, or started none.
            assertEquals(main.resources.getResourceEntryName(id), screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        // Tool rows are found by their text, and the click goes to the text view's parent, the row
        // itself, with no wait before the assertion.
        for ((tool, screen) in listOf("我的收藏" to CollectGoodsListActivity::class.java, "意见反馈" to FeedbackActivity::class.java)) {
            (main.findViewById<View>(R.id.mineToolsRecycleView).withText(tool)!!.parent as View).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        main.findViewById<View>(R.id.activeScoreHelp).performClick()
        // The help dialog is read through getLatestDialog, so it must be the most recent dialog
        // shown.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.desContent).text.contains("活跃度"))
    }

    @Test
    fun aNicknameChangedInSettingsShowsOnMine() {
        // Uses user 1002, so the nickname change does not touch the user that the other tests
        // expect.
        val main = mine("1002", "XT1002")
        main.findViewById<View>(R.id.setting).performClick()
        // The settings screen is built from the intent that the Mine screen started, so it
        // receives whatever extras that intent carries.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.userNameRL).performClick()
        // Settings starts the nickname screen for a result, so the intent is taken from the
        // for-result queue and not from nextStartedActivity.
        val request = shadowOf(settings).nextStartedActivityForResult.intent
        val nickname = Robolectric.buildActivity(UpdateNikeNameActivity::class.java, request).setup().get()
        nickname.findViewById<EditText>(R.id.inputNikeName).setText("木木")
        nickname.findViewById<View>(R.id.updateNikeName).performClick()
        // Waits on the main activity's userName view, which shows that the change reaches the Mine
        // view without MainActivity being rebuilt.
        settle { main.findViewById<TextView>(R.id.userName).text == "木木" }
        assertEquals("木木", main.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("木木", UserPreferences.getInstance().userName) // what settings shows when opened again
    }
}
