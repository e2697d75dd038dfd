/*
 * Robolectric tests that drive the mall screen nested inside MainActivity against the stub server.
 * Both tests start the stub server, build MainActivity and post IntWrapper(1) on the default
 * EventBus. They then look up the single MainFragment and the single MainNavXtFragment among its
 * children. The first test checks that each platform page lists goods and that a closed popup does
 * not come back when the activity returns to the foreground. The second test taps the header
 * entries and checks the intent each one starts.
 */
package cn.cymenia.app.navigation.mall

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.MainFragment
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.IntWrapper
import cn.rensatix.app.LoginManager
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.app.withTextEnding
import cn.rensatix.stub.StubServer
import java.time.Duration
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
class MainNavXtFragmentTest {
    @Test
    fun eachPlatformTabListsItsGoodsAndTheClosedPopupAdStaysClosedOnReturn() {
        StubServer.ensureStarted()
        LoginManager.instance.setNewbieNeeded(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        EventBus.getDefault().post(IntWrapper(1))
        // single() throws if there is no MainFragment or more than one, so the test fails right
        // here when the screen is not in the expected shape.
        val shell = main.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val mall = shell.childFragmentManager.fragments.filterIsInstance<MainNavXtFragment>().single()
        // Finds the CategoryMallFragment page for this platform and waits until its list holds
        // more than four items. It then scrolls down one list height at a time, up to 41 times for
        // 0..40, and idles the main looper 20 ms after each step. It returns true as soon as a row
        // whose text ends with title appears, or false after the last step.
        fun listed(platform: String, title: String): Boolean {
            // Matches on the platform id stored in the fragment arguments, and skips any matching
            // page whose view does not exist yet.
            fun page() = mall.childFragmentManager.fragments.filterIsInstance<CategoryMallFragment>().firstOrNull { it.arguments?.getString(CategoryMallFragment.CATEGORY_MALL_ID) == platform && it.view != null }
            // Idling the main looper inside the condition lets posted work, such as fragment
            // transactions and response callbacks, run between checks.
            settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); page() != null }
            val page = page()!!
            val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            settle { list.adapter!!.itemCount > 4 }
            // Scrolling is needed because a RecyclerView only binds rows near its visible area, so
            // a title further down has no view until the list reaches it.
            return (0..40).any { list.scrollBy(0, list.height); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list.withTextEnding(title) != null }
        }
        assertTrue(listed("TB", "加厚羽绒服女冬季短款"))
        // Moving the pager to its second page makes that page's fragment appear, so that listed
        // can find the JD page.
        mall.requireView().findViewById<ViewPager>(R.id.mallViewPager).currentItem = 1
        assertTrue(listed("JD", "无线蓝牙耳机 降噪"))

        // Counts only dialogs that are still showing and that contain a closePopup view, which
        // leaves out other dialogs the screen may open.
        fun popups() = ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.closePopup) != null }
        popups().forEach { it.findViewById<View>(R.id.closePopup).performClick() }
        // Takes the activity through the background and back to the foreground, so any code that
        // runs on return gets the chance to reshow a popup.
        main.pause().stop().restart().start().resume()
        // The condition is never met, so this simply waits as long as settle allows and gives
        // pending work time to run.
        settle { false }
        // Comparing against an empty list, rather than asserting emptiness, makes a failure print
        // the dialogs that reappeared.
        assertEquals(emptyList<Dialog>(), popups())
    }

    @Test
    fun theMallOpensTheCheckInTheMessagesTheSearchAndItsIconRow() {
        // Opens a stub session for user 1001 and stores its token in the preferences before the
        // activity is built.
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        LoginManager.instance.setNewbieNeeded(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        EventBus.getDefault().post(IntWrapper(1))
        val shell = main.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val mall = shell.childFragmentManager.fragments.filterIsInstance<MainNavXtFragment>().single()
        // The "9块9" entry appearing is taken as the sign that the mall header has loaded and can
        // be tapped.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); mall.view?.withText("9块9") != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity removes each intent it returns, so this loop empties the queue and
        // each later opened call sees only the intent from its own tap.
        while (app.nextStartedActivity != null) Unit
        // Taps the view, then waits until an intent is recorded, takes it off the queue and
        // returns it.
        fun opened(view: View): Intent {
            view.tap()
            var started: Intent? = null
            settle { app.nextStartedActivity?.also { started = it } != null }
            return started!!
        }
        // The check-in entry is expected to open CommonWebActivity with the stub host's sign page
        // URL in its extras.
        assertEquals("http://127.0.0.1/h5/sign.html", opened(mall.requireView().findViewById(R.id.checkInView)).getStringExtra(CommonWebActivity.EXTRA_WEB_URL))
        assertEquals(MessageActivity::class.java.name, opened(mall.requireView().findViewById(R.id.messageView)).component!!.className)
        assertEquals(SearchActivity::class.java.name, opened(mall.requireView().findViewById(R.id.searchView)).component!!.className)
        assertEquals("http://127.0.0.1/h5/nine.html", opened(mall.requireView().withText("9块9")!!).getStringExtra(CommonWebActivity.EXTRA_WEB_URL))
    }
}
