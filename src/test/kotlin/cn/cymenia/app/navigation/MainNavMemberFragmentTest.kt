/*
 * Drives the main screen through two web pages hosted inside it and checks which screen each
 * JavaScript bridge call starts. With no token set, the login call on the fourth home pager page
 * must open LoginActivity. After a session for user 1001 is stored and an IntWrapper(2) event is
 * posted, the member fragment's bridge calls must open the order confirmation screen and the VIP
 * goods detail screen. Each nextStartedActivity read removes one started intent, so every assert
 * has to follow exactly the call it checks.
 */
package cn.cymenia.app.navigation

import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.navigation.home.ActivityFragment
import cn.cymenia.app.navigation.home.MainNavHomeFragment
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.rensatix.app.IntWrapper
import cn.rensatix.app.JsBridge
import cn.rensatix.app.LoginManager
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
import org.greenrobot.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class MainNavMemberFragmentTest {
    @Test
    fun theMemberAndActivityPagesScriptsOpenTheOrderTheVipGoodsAndTheSignIn() {
        // The server handle is kept so that its sessions can issue a token once the logged-out
        // half has been checked.
        val server = StubServer.ensureStarted()
        // The token is cleared before the main activity is built, so the first half of the test
        // runs with no session stored.
        UserPreferences.getInstance().token = ""
        // Turning the newbie flag off stops the first-run overlay from starting an activity, which
        // the nextStartedActivity reads below would otherwise pick up.
        LoginManager.instance.setNewbieNeeded(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails the test if the activity holds zero or several MainFragment instances, so
        // the lookup also checks how the shell is built.
        val shell = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val home = shell.childFragmentManager.fragments.filterIsInstance<MainNavHomeFragment>().single()
        val pager = home.requireView().findViewById<ViewPager>(R.id.homeViewpager)
        // The page index is changed only after the pager has an adapter, because setting
        // currentItem earlier would find no pages to select.
        settle { pager.adapter != null }
        // Index 3 is the page that the next wait expects to be an ActivityFragment.
        pager.currentItem = 3
        // singleOrNull gives null both before the fragment exists and if a duplicate appears, so
        // the wait ends only when exactly one such fragment has a view.
        settle { home.childFragmentManager.fragments.filterIsInstance<ActivityFragment>().singleOrNull()?.view != null }
        val activityPage = home.childFragmentManager.fragments.filterIsInstance<ActivityFragment>().single()
        // The bridge is the object each page registered on its WebView under the name android, and
        // calling its methods runs the same code the page script reaches.
        fun bridge(web: WebView) = shadowOf(web).getJavascriptInterface("android") as JsBridge
        bridge(activityPage.requireView().findViewById(R.id.webView)).nativelogin()
        settle { false }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity removes the intent it returns, so the later asserts see only intents
        // started after this one.
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // A session for user 1001 is stored as the token before the event is posted, so the member
        // page is reached with a session present.
        UserPreferences.getInstance().token = server.sessions.open("1001")
        // The test expects this event on the default bus to bring the member fragment into the
        // shell, and the lookup below requires exactly one of them.
        EventBus.getDefault().post(IntWrapper(2))
        settle { false }
        val member = shell.childFragmentManager.fragments.filterIsInstance<MainNavMemberFragment>().single()
        val memberBridge = bridge(member.requireView().findViewById(R.id.webView))
        // The argument is a JSON string in the form the page script passes.
        memberBridge.viporder("""{"goodsId":"3"}""")
        assertEquals(ConfirmOrderNewActivity::class.java.name, app.nextStartedActivity.component!!.className)
        memberBridge.upgradesvip("""{"prodid":"9"}""")
        assertEquals(VipBenefitsGoodsDetailActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
