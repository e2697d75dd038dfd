/*
 * Checks the home tab of MainActivity. It covers pages kept across a restart, the first-run
 * overlay and popup ad, the selection page's labels, notice and feed, a flash sale slot, and a
 * category tab and its price sort. It also covers forced and optional update dialogs, the header
 * buttons, and the activity page's web bridge. Most tests start from shell, which turns the guide
 * and newbie flags off, builds MainActivity and waits for the home pager's adapter. Opened screens
 * are read from the application shadow's started intents, which each read removes, so tests drain
 * that queue first where an earlier start would be read instead.
 */
package cn.cymenia.app.navigation.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.features.download.DownloadService
import cn.cymenia.app.features.download.DownloadSummary
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.features.goods.ui.GoodsSpikeActivity
import cn.cymenia.app.features.launch.HomeNewbieGuidActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.MainFragment
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.AppVersionBean
import cn.rensatix.app.Analytics
import cn.rensatix.app.JsBridge
import cn.rensatix.app.LoginManager
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.firstView
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainNavHomeFragmentTest {
    /**
     * The server's log counts label requests, and its baseUrl builds the download link.
     */
    private val server = StubServer.ensureStarted()

    /**
     * Depth-first search for the first TextView whose text contains the given text; it returns
     * null when there is none.
     */
    private fun textIn(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
        else -> null
    }

    /** The shell after the guide, with Home's label pages built. */
    private fun shell(): Pair<ActivityController<MainActivity>, MainNavHomeFragment> {
        // Both flags are turned off so MainActivity goes straight to its tabs without the guide or
        // the overlay starting first.
        LoginManager.instance.setGuideNeeded(false)
        LoginManager.instance.setNewbieNeeded(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val shell = main.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val home = shell.childFragmentManager.fragments.filterIsInstance<MainNavHomeFragment>().single()
        // Callers select pager pages only after this wait, once the adapter exists.
        settle { home.requireView().findViewById<ViewPager>(R.id.homeViewpager).adapter != null }
        return main to home
    }

    @Test
    fun returningToHomeKeepsItsPagesTheChosenTabAndTheBarHeight() {
        val (main, home) = shell()
        val pager = home.requireView().findViewById<ViewPager>(R.id.homeViewpager)
        val bar = home.requireView().findViewById<View>(R.id.appBar)
        // The state captured before the restart is the chosen page, the adapter instance, the bar
        // height and how many label requests were made.
        pager.currentItem = 2
        val adapter = pager.adapter
        val height = bar.layoutParams.height
        val requests = server.log.count { it.contains("/api/index/top") }

        // pause, stop, restart, start and resume is the lifecycle of leaving the activity and
        // coming back without it being destroyed.
        main.pause().stop().restart().start().resume()
        settle { false }
        assertEquals(2, pager.currentItem)
        // The same adapter instance means the pages were not rebuilt, and an unchanged request
        // count means the labels were not fetched again.
        assertTrue(adapter === pager.adapter)
        assertEquals(height, bar.layoutParams.height)
        assertEquals(requests, server.log.count { it.contains("/api/index/top") })
    }

    @Test
    fun onAFirstRunTheNewbieOverlayOpensOverTheIconRowsAndThePopupAdFollowsIt() {
        LoginManager.instance.setGuideNeeded(false)
        // With the newbie flag on, MainActivity is expected to start HomeNewbieGuidActivity.
        LoginManager.instance.setNewbieNeeded(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var overlay: Intent? = null
        // The main looper advances 20 ms per check, and the first started intent is kept in
        // overlay because nextStartedActivity removes it.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); app.nextStartedActivity?.also { overlay = it } != null }
        assertEquals(HomeNewbieGuidActivity::class.java.name, overlay!!.component!!.className)
        // The extra under EXTRA_KEY must be at least 200.
        assertTrue(overlay!!.getIntExtra(HomeNewbieGuidActivity.EXTRA_KEY, 0) >= 200)

        val guide = Robolectric.buildActivity(HomeNewbieGuidActivity::class.java, overlay).setup().get()
        // The three guide steps are clicked in this order.
        listOf(R.id.newbieTop, R.id.newbieSecond, R.id.newbieLast).forEach { guide.findViewById<View>(it).performClick() }
        // The last showing dialog with a closePopup view is taken to be the popup ad.
        fun popup() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.closePopup) != null }
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); popup() != null }
        assertTrue(popup() != null)
    }

    @Test
    fun theSelectionPageShowsLabelsBannerNoticeAndTheGoodsFeedBelow() {
        val (_, home) = shell()
        // The label texts of the first three tabs must all appear in the home view.
        assertTrue(listOf("精选", "女装", "美食").all { textIn(home.requireView(), it) != null })
        val page = home.childFragmentManager.fragments.filterIsInstance<HomeSubMainFragment>().single()
        settle { page.view?.findViewById<TextView>(R.id.noticeText)?.isShown == true }
        assertEquals("春节期间物流将有延迟", page.requireView().findViewById<TextView>(R.id.noticeText).text.toString())
        val feed = page.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        settle { feed.adapter!!.itemCount > 10 }
        // below scrolls one feed height and idles 20 ms before each check, up to 41 times, and is
        // true as soon as the text shows; text already on screen is therefore found only after one
        // scroll.
        fun below(text: String) = (0..40).any { feed.scrollBy(0, feed.height); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); textIn(feed, text) != null }
        // The banner passes either as a mainBanner view already present or as the dot indicator
        // text found further down.
        assertTrue(feed.findViewById<View>(R.id.mainBanner) != null || below("●○"))
        assertTrue(below("唯品会运动鞋 透气跑步鞋"))
    }

    @Test
    fun aFlashSaleSlotOfTheSelectionPageOpensItsScreen() {
        val (_, home) = shell()
        val page = home.childFragmentManager.fragments.filterIsInstance<HomeSubMainFragment>().single()
        val feed = page.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        settle { feed.adapter!!.itemCount > 10 }
        // reach checks before scrolling, so a match already on screen is returned at once;
        // null.also scrolls half a feed height and still yields null, which keeps
        // firstNotNullOfOrNull going for up to 41 tries.
        fun reach(match: (View) -> Boolean): View? = (0..40).firstNotNullOfOrNull {
            feed.firstView(match) ?: null.also { feed.scrollBy(0, feed.height / 2); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        reach { it is TextView && it.text.toString() == "20:00" }!!.tap()
        val spike = app.nextStartedActivity
        assertEquals(GoodsSpikeActivity::class.java.name, spike.component!!.className)
        // The 20:00 slot must pass 2 under the gsct extra.
        assertEquals(2, spike.getIntExtra("gsct", -1))
    }

    @Test
    fun aCategoryTabListsItsGoodsUnderTheSortBar() {
        val (_, home) = shell()
        home.requireView().findViewById<ViewPager>(R.id.homeViewpager).currentItem = 1
        // first() takes the first HomeSubFragment after page 1 is selected.
        val page = home.childFragmentManager.fragments.filterIsInstance<HomeSubFragment>().first()
        settle { page.view?.findViewById<View>(R.id.goodsFilter)?.isShown == true }
        assertTrue(page.requireView().findViewById<View>(R.id.goodsFilter).isShown)
        assertTrue(textIn(page.requireView(), "加厚羽绒服女冬季短款") != null)
    }

    @Test
    fun aForcedUpdateOffersOnlyTheDownloadWhichStartsTheDownloadService() {
        val (main, _) = shell()
        val url = server.baseUrl + "files/xtwj-1.1.0.apk"
        // The last argument is 2 here and 1 in the optional-update test.
        Analytics.getInstance().updateVersion(AppVersionBean(0, "1.1.0", "首页更流畅|修复已知问题|", url, 2))
        // Returns the last QMUIDialog that is still showing.
        fun update() = ShadowDialog.getShownDialogs().filterIsInstance<QMUIDialog>().lastOrNull { it.isShowing }
        settle { update() != null }
        val dialog = update()!!
        // Back must not dismiss the dialog, and it must have no cancel button.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertEquals(null, textIn(dialog.window!!.decorView, "取消"))
        textIn(dialog.window!!.decorView, "立即更新")!!.performClick()
        // nextStartedService removes and returns the service intent that the download button
        // started.
        val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        assertEquals(url, download.getParcelableExtra<DownloadSummary>(DownloadService.EXTRA_SUMMARY)!!.url)
        // The activity must stay open after the download starts.
        assertTrue(!main.get().isFinishing)
    }

    @Test
    fun anOptionalUpdateCanBeCancelledOrStartsTheDownload() {
        shell()
        val url = server.baseUrl + "files/xtwj-1.1.0.apk"
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fun offer(): QMUIDialog {
            // offer pushes the version again on each call and then returns the last showing update
            // dialog.
            Analytics.getInstance().updateVersion(AppVersionBean(0, "1.1.0", "修复已知问题", url, 1))
            settle { ShadowDialog.getShownDialogs().filterIsInstance<QMUIDialog>().any { it.isShowing } }
            return ShadowDialog.getShownDialogs().filterIsInstance<QMUIDialog>().last { it.isShowing }
        }
        val first = offer()
        textIn(first.window!!.decorView, "取消")!!.performClick()
        assertTrue(!first.isShowing)
        // Cancelling must start no service.
        assertEquals(null, app.nextStartedService)
        textIn(offer().window!!.decorView, "立即更新")!!.performClick()
        assertEquals(url, app.nextStartedService.getParcelableExtra<DownloadSummary>(DownloadService.EXTRA_SUMMARY)!!.url)
    }

    @Test
    fun homeOpensTheSearchTheMessagesAndTheCheckInPage() {
        UserPreferences.getInstance().token = server.sessions.open("1001")
        val (_, home) = shell()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the intents started while the shell was built, so that opened reads only what its
        // click starts.
        while (app.nextStartedActivity != null) Unit
        fun opened(id: Int): Intent {
            home.requireView().findViewById<View>(id).performClick()
            var started: Intent? = null
            // The first started intent is kept because reading it removes it from the queue.
            settle { app.nextStartedActivity?.also { started = it } != null }
            return started!!
        }
        assertEquals(SearchActivity::class.java.name, opened(R.id.searchBtn).component!!.className)
        assertEquals(MessageActivity::class.java.name, opened(R.id.messageNumView).component!!.className)
        val sign = opened(R.id.userCheckIn)
        assertEquals(CommonWebActivity::class.java.name, sign.component!!.className)
        // The check-in button must pass the sign page address under EXTRA_WEB_URL.
        assertEquals("http://127.0.0.1/h5/sign.html", sign.getStringExtra(CommonWebActivity.EXTRA_WEB_URL))
    }

    @Test
    fun tappingThePriceAfterCouponSortsTheCategoryTabCheapestFirst() {
        val (_, home) = shell()
        home.requireView().findViewById<ViewPager>(R.id.homeViewpager).currentItem = 1
        val page = home.childFragmentManager.fragments.filterIsInstance<HomeSubFragment>().first()
        // Text of the first goodsTitle view on the page, or null before the page has a view or a
        // title.
        fun firstTitle() = (page.view?.firstView { it.id == R.id.goodsTitle } as TextView?)?.text?.toString()
        settle { firstTitle() != null }
        assertTrue(firstTitle()!!.endsWith("加厚羽绒服女冬季短款"))
        // After the sort label is tapped, the cheapest goods must come first.
        page.requireView().withText("券后价")!!.tap()
        settle { firstTitle()!!.endsWith("羊毛围巾 男女同款") }
        assertTrue(firstTitle()!!.endsWith("羊毛围巾 男女同款"))
    }

    @Test
    fun theActivityPagesEntervenueOpensTheActivityOnItsPlatform() {
        UserPreferences.getInstance().token = server.sessions.open("1001")
        val (_, home) = shell()
        home.requireView().findViewById<ViewPager>(R.id.homeViewpager).currentItem = 3
        settle { home.childFragmentManager.fragments.filterIsInstance<ActivityFragment>().singleOrNull()?.view != null }
        val web = home.childFragmentManager.fragments.filterIsInstance<ActivityFragment>().single().requireView().findViewById<WebView>(R.id.webView)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        (shadowOf(web).getJavascriptInterface("android") as JsBridge).entervenue("""{"platform":"PD","activityUrl":"http://127.0.0.1/pd/activity/a9"}""")
        // entervenue receives a platform code and an activity URL as JSON and is expected to route
        // through CpsGoodsInterceptActivity.
        var intercept: Intent? = null
        settle { app.nextStartedActivity?.also { intercept = it } != null }
        assertEquals(CpsGoodsInterceptActivity::class.java.name, intercept!!.component!!.className)
        // Building the intercept activity from its intent makes it start the web page, whose URL
        // must equal the activityUrl unchanged.
        Robolectric.buildActivity(CpsGoodsInterceptActivity::class.java, intercept).setup()
        val page = app.nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, page.component!!.className)
        assertEquals("http://127.0.0.1/pd/activity/a9", page.getStringExtra(CommonWebActivity.EXTRA_WEB_URL))
    }
}
