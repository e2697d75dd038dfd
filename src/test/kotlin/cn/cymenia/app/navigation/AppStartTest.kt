/*
 * Walks a first launch from end to end. The launcher intent opens SplashActivity, accepting the
 * privacy dialog leads to GuideActivity, and the last guide page's button starts MainActivity. The
 * MainFragment shell inside it shows the home tab. Tapping bottom-navigation tabs by title, and
 * posting an IntWrapper on the default EventBus, must each leave only the matching tab fragment
 * unhidden. The main looper is idled after each action so queued work runs before the checks.
 */
package cn.cymenia.app.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.features.launch.GuideActivity
import cn.cymenia.app.features.launch.SplashActivity
import cn.cymenia.app.navigation.circle.MainNavFindGoodsFragment
import cn.cymenia.app.navigation.home.MainNavHomeFragment
import cn.cymenia.app.navigation.mall.MainNavXtFragment
import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.rensatix.app.IntWrapper
import cn.rensatix.app.R
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherLeadsThroughPrivacyAndGuideToTheShellWhoseTabsSwitch() {
        StubServer.ensureStarted()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Building the splash with the real launcher intent gives it the same action and category
        // a start from the home screen would have.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agreePrivacyPolicyBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toGuide = shadowOf(splash).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        val pager = guide.findViewById<ViewPager2>(R.id.guideVp)
        // The pager jumps to its last page, itemCount minus 1, before the experience button is
        // tapped.
        pager.currentItem = pager.adapter!!.itemCount - 1
        guide.findViewById<View>(R.id.experienceNow).performClick()
        val toMain = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if there is no MainFragment or more than one.
        val shell = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // The tab fragments are compared by which are not hidden, so the list of unhidden
        // BaseSupportFragment classes tells which tab is current.
        fun shown() = shell.childFragmentManager.fragments.filterIsInstance<BaseSupportFragment>().filter { !it.isHidden }.map { it.javaClass }
        fun tabTitled(title: String, view: View = main.findViewById(R.id.bottomNavigation)): View? = when {
            // From the matching TextView the walk climbs through its parents to the first view
            // with a click listener; first throws if no view on that path has one.
            view is TextView && view.text == title -> generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabTitled(title, view.getChildAt(it)) }
            else -> null
        }
        assertEquals(listOf(MainNavHomeFragment::class.java), shown())

        tabTitled("我的")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MainNavMineFragment::class.java), shown())
        tabTitled("发现")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MainNavFindGoodsFragment::class.java), shown())
        // Posting IntWrapper(1) must switch the shell to the MainNavXtFragment tab without any
        // tap.
        EventBus.getDefault().post(IntWrapper(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MainNavXtFragment::class.java), shown())
    }
}
