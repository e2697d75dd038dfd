/*
 * Runs the blog and shop-window flows end to end through the app's screens, each test under one or
 * more stored user sessions. The helpers form the common path: logIn stores a session token and
 * returns a plain host activity, and open builds the activity from the host's next started intent.
 * recommend adds goods 5001 to the shop window from its detail, write fills the article editor,
 * and myPosts opens the post summary pager. open consumes the intent it reads, so each screen has
 * to be opened right after the call that starts it.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.circle.FindGoodsBottomSheetDialogFragment
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.UserStatusEvent
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.app.withTextEnding
import cn.rensatix.stub.StubServer
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BlogJobsTest {
    /**
     * sessions.open on this server turns a user id into the token the app stores.
     */
    private val server = StubServer.ensureStarted()

    /**
     * Returns the view and all its descendants depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Every view with the id is cast to TextView, and an id that is absent gives an empty list.
     */
    private fun texts(root: View, id: Int) = views(root).filter { it.id == id }.map { (it as TextView).text.toString() }

    /**
     * The host is built first and the token stored after it, so only screens started from the host
     * later on see the session.
     */
    private fun logIn(user: String) = Robolectric.buildActivity(Activity::class.java).setup().get()
        .also { UserPreferences.getInstance().token = server.sessions.open(user) }

    /**
     * The intent is taken off the host's queue, so a second open after one start would not get the
     * same intent.
     */
    private fun <T : Activity> open(host: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup().get()

    private fun discoveryTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The label found by withText may lack a listener, so its parents are climbed to the first
        // clickable one.
        generateSequence(main.window.decorView.withText("发现")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The discovery tab counts as loaded once a like counter view exists.
        settle { main.findViewById<View>(R.id.goodStuffLikeCount) != null }
        return main
    }

    /** Recommends the down jacket (5001) to the user's shop window from its detail. */
    private fun recommend(host: Activity) {
        // The jump intent carries a platform string and the goods id 5001, the same goods later
        // expected in the shop window and the goods picker.
        CpsGoodsDetailActivity.start(host, GeneralJumpIntent(firstString = "TB", firstLong = 5001L))
        val detail = open(host, CpsGoodsDetailActivity::class.java)
        settle { detail.findViewById<View>(R.id.recommendThisGoodCps) != null }
        detail.findViewById<View>(R.id.recommendThisGoodCps).performClick()
        // The sheet fragment and its view are looked up fresh on each call, and single() fails if
        // the sheet is missing or present twice.
        fun sheet() = detail.supportFragmentManager.fragments.filterIsInstance<FindGoodsBottomSheetDialogFragment>().single().requireView()
        settle { sheet().findViewById<View>(R.id.textRecommend) != null }
        // The text recommendation option is picked first and then confirmed.
        sheet().findViewById<View>(R.id.textRecommend).performClick()
        sheet().findViewById<View>(R.id.confirm).performClick()
        // The button label changes once the recommendation is accepted, so waiting on it keeps
        // callers from reading the shop window too early.
        settle { detail.findViewById<TextView>(R.id.recommendThisGoodCps).text == "已推荐" }
    }

    /** The article writer with a picture, a title and a text. */
    private fun write(host: Activity, title: String): WriteActivity {
        val app = RuntimeEnvironment.getApplication()
        // Every permission the manifest requests is granted up front, so the writer meets no
        // permission prompt; the !! throws if the manifest requests none.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        WriteActivity.launch(host, WriteActivity.MODE_IMAGE)
        val write = open(host, WriteActivity::class.java)
        // The picture is written to the app's cache so that the path given to the media list
        // points at an existing file.
        val picture = File(app.cacheDir, "picnic.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The media list is set on the adapter directly instead of going through a picker screen.
        write.imageAdapter.mediaList = listOf(LocalMedia().apply { path = picture.path })
        write.findViewById<EditText>(R.id.writeBlogTitle).setText(title)
        write.findViewById<EditText>(R.id.writeContentEditText).setText("带上保温杯和水果。")
        // The writer is returned unsaved, and the caller clicks save2Draft or submitBlog.
        return write
    }

    /** My posts' pager, once a tab lists some. */
    private fun myPosts(host: Activity): ViewPager {
        // The title_write_article string passed as firstString chooses which page the holder
        // shows.
        BlogHolderActivity.start(host, GeneralJumpIntent(firstString = host.getString(R.string.title_write_article)))
        val pager = open(host, BlogHolderActivity::class.java).findViewById<ViewPager>(R.id.bloggerSummaryViewPager)
        // The helper returns only once any page under the pager shows a blogTitle.
        settle { texts(pager, R.id.blogTitle).isNotEmpty() }
        return pager
    }

    @Test
    fun aLikeAfterTheFeedRefreshesOnLoginIsCounted() {
        // The token is cleared before the discovery tab is built, so the feed first loads without
        // a session.
        UserPreferences.getInstance().token = ""
        val main = discoveryTab()
        // The token is stored only after the tab has loaded, and the UserStatusEvent(0) posted
        // next is the event the test name ties to the feed refreshing on login.
        UserPreferences.getInstance().token = server.sessions.open("2001")
        EventBus.getDefault().post(UserStatusEvent(0))
        settle { false }
        main.findViewById<TextView>(R.id.goodStuffLikeCount).performClick()
        // The wait is for the counter to read 1 after a single click.
        settle { main.findViewById<TextView>(R.id.goodStuffLikeCount).text == "1" }
        assertEquals("1", main.findViewById<TextView>(R.id.goodStuffLikeCount).text.toString())
    }

    @Test
    fun goodsRecommendedOnTheirDetailAreListedInTheShopWindowPinnedAndRemoved() {
        // The goods is recommended as user 2003, and the discovery tab built next uses the same
        // stored token.
        recommend(logIn("2003"))

        val main = discoveryTab()
        // Tab index 2 holds the shop window, which lives inside the bottomSheet view.
        main.findViewById<TabLayout>(R.id.findGoodsTabLayout).getTabAt(2)!!.select()
        val window = main.findViewById<ViewGroup>(R.id.bottomSheet)
        settle { texts(window, R.id.goodTitle).isNotEmpty() }
        assertEquals(listOf("加厚羽绒服女冬季短款"), texts(window, R.id.goodTitle))
        // act opens the row's actions; raiseUpll pins the row, and raiseUpImg becoming visible
        // marks it as pinned.
        window.findViewById<View>(R.id.act).performClick()
        window.findViewById<View>(R.id.raiseUpll).performClick()
        settle { window.findViewById<View>(R.id.raiseUpImg)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.raiseUpImg).visibility)
        // act is clicked again before the delete action.
        window.findViewById<View>(R.id.act).performClick()
        window.findViewById<View>(R.id.deleteLL).performClick()
        // An empty goodTitle list means the only recommended goods has been removed.
        settle { texts(window, R.id.goodTitle).isEmpty() }
        assertEquals(emptyList<String>(), texts(window, R.id.goodTitle))
    }

    @Test
    fun aPostsLikeFavouriteAndRepostRowsChangeTheirCounts() {
        val host = logIn("2004")
        BlogDetailActivity.start(host, 3L)
        val detail = open(host, BlogDetailActivity::class.java)
        val list = detail.findViewById<RecyclerView>(R.id.blogDetailRv)
        // More than two items must exist before scrolling to the last one, where the like,
        // favourite and repost row is expected.
        settle { (list.adapter?.itemCount ?: 0) > 2 }
        // RecyclerView binds only rows in view, so the list is scrolled to its last item before
        // the counters are looked up.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { detail.findViewById<View>(R.id.blogLikeCount) != null }
        // Each counter is clicked once and must read 1, so each one starts at 0 for user 2004 on
        // post 3.
        for (row in listOf(R.id.blogLikeCount, R.id.blogCollectCount, R.id.blogShareCount)) {
            detail.findViewById<View>(row).performClick()
            settle { detail.findViewById<TextView>(row).text == "1" }
            assertEquals("1", detail.findViewById<TextView>(row).text.toString())
        }
    }

    @Test
    fun aVideoPostShowsItsGoodsWhichOpenTheirDetail() {
        val host = logIn("2005")
        BloggerVideoActivity.start(host, 4L)
        val video = open(host, BloggerVideoActivity::class.java)
        // isShown is true only when the view and all its ancestors are visible, so the wait covers
        // the goods panel appearing.
        settle { video.findViewById<View>(R.id.goodsInfoItem)?.isShown == true }
        // endsWith allows other text in front of the goods title.
        assertTrue(texts(video.window.decorView, R.id.goodsTitle).first().endsWith("坚果礼盒 1.5kg 年货"))
        video.findViewById<View>(R.id.goodsInfoItem).performClick()
        // The goods row starts the detail from the video activity itself, so the intent is read
        // from that activity's shadow.
        assertEquals(CpsGoodsDetailActivity::class.java.name, shadowOf(video).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDraftSavedWithItsPictureIsListedAmongMyPostsAndOnlyMine() {
        val host = logIn("1002")
        val write = write(host, "周末野餐清单")
        // Saving a draft finishes the writer, so isFinishing marks the save as done.
        write.findViewById<View>(R.id.save2Draft).performClick()
        settle { write.isFinishing }
        assertTrue(write.isFinishing)

        // getChildAt(0) is the first page view the pager holds, used here as the list of all
        // posts.
        val all = myPosts(host).getChildAt(0)
        // The new draft must come first, ahead of the two posts user 1002 already has, with no
        // posts from other users.
        assertEquals(listOf("周末野餐清单", "机械键盘手感对比", "降噪耳机开箱"), texts(all, R.id.blogTitle))
        // Only the first status is checked, which belongs to the new draft.
        assertEquals("草稿", texts(all, R.id.blogStatusText).first())
    }

    /**
     * Opens the homepage of blogger as user and returns once bloggerName has text; the false
     * argument is passed on as it is.
     */
    private fun homepage(user: String, blogger: Long): BloggerHomepageActivity {
        val host = logIn(user)
        BloggerHomepageActivity.launch(host, blogger, false)
        return open(host, BloggerHomepageActivity::class.java).also { page -> settle { page.findViewById<TextView>(R.id.bloggerName).text.isNotEmpty() } }
    }

    @Test
    fun aBloggerIsFollowedAndUnfollowedOnTheirHomepage() {
        val button = homepage("2006", 1002L).findViewById<TextView>(R.id.followBlogger)
        // The button should flip to followed on the first click and back to unfollowed on the
        // second.
        for (state in listOf("已关注", "+ 关注")) {
            // SystemClock.sleep under Robolectric advances the clock, so the two clicks are a
            // second apart on the app's clock.
            SystemClock.sleep(1000)
            button.performClick()
            settle { button.text == state }
            assertEquals(state, button.text.toString())
        }
    }

    @Test
    fun aBloggersHomepageShowsTheirPostsStarCoinsAndVisitors() {
        val page = homepage("2007", 1001L)
        // The article, coin and visitor counts for blogger 1001 are compared in that order.
        assertEquals(listOf("2", "120", "36"), listOf(R.id.bloggerArticles, R.id.bloggerCurrency, R.id.bloggerVisitors).map { page.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aNewFanIsAmongTheBloggersMessagesToFollowBackAndAmongTheirFollowers() {
        // User 2008 follows 2009 first, so that 2009's messages have a new-follower entry.
        val follow = homepage("2008", 2009L).findViewById<TextView>(R.id.followBlogger)
        follow.performClick()
        settle { follow.text == "已关注" }

        val host = logIn("2009")
        // The message string passed as firstString opens the holder's messages page for user 2009.
        BlogHolderActivity.start(host, GeneralJumpIntent(firstString = host.getString(R.string.message)))
        val messages = open(host, BlogHolderActivity::class.java).window.decorView
        messages.withText("新增关注")!!.tap()
        settle { texts(messages, R.id.toFollowing).isNotEmpty() }
        assertEquals(listOf("+ 关注"), texts(messages, R.id.toFollowing))
        // Following back from the message must turn the button to the followed text.
        messages.findViewById<View>(R.id.toFollowing).performClick()
        settle { texts(messages, R.id.toFollowing) == listOf("已关注") }
        assertEquals(listOf("已关注"), texts(messages, R.id.toFollowing))

        // title_fans with id 2009 opens 2009's follower list, which must show user 2008 by display
        // name.
        BlogHolderActivity.start(host, GeneralJumpIntent(firstString = host.getString(R.string.title_fans), firstLong = 2009L))
        val followers = open(host, BlogHolderActivity::class.java).window.decorView
        settle { followers.withText("用户2008") != null }
        assertNotNull(followers.withText("用户2008"))
    }

    @Test
    fun aPostDeletedFromMyPostsLeavesThem() {
        val host = logIn("2010")
        val write = write(host, "旧衣改造")
        write.findViewById<View>(R.id.save2Draft).performClick()
        settle { write.isFinishing }
        // User 2010 has only the draft written here, so deleting it must leave the list empty.
        val all = myPosts(host).getChildAt(0)
        all.findViewById<View>(R.id.blogDel).performClick()
        // The delete asks for confirmation in a dialog, and the confirm button is found by its
        // label in the latest dialog.
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定")!!.tap()
        settle { texts(all, R.id.blogTitle).isEmpty() }
        assertEquals(emptyList<String>(), texts(all, R.id.blogTitle))
    }

    @Test
    fun myPostsTabsListOnlyThePostsInTheirStatus() {
        val pager = myPosts(logIn("1001"))
        val tabs = pager.rootView.findViewById<TabLayout>(R.id.blogSummaryTabLayout)
        // Tabs 1 and 2 are selected in turn before pager children 1 and 2 are read.
        for (tab in listOf(1, 2)) tabs.getTabAt(tab)!!.select()
        settle { texts(pager.getChildAt(2), R.id.blogTitle).isNotEmpty() }
        // Page 1 is expected to be empty for user 1001, while page 2 lists two posts in this
        // order.
        assertEquals(emptyList<String>(), texts(pager.getChildAt(1), R.id.blogTitle))
        assertEquals(listOf("十分钟早餐", "春季通勤穿搭三件套"), texts(pager.getChildAt(2), R.id.blogTitle))
    }

    @Test
    fun aPostPublishedWithCoverTopicCategoryAndGoodsIsListedUnderItsTopicWithItsGoods() {
        val host = logIn("2011")
        // recommend runs first so that the goods picker later has the down jacket to offer.
        recommend(host)
        val write = write(host, "通勤好物")
        write.findViewById<View>(R.id.submitBlog).performClick()
        // peekNextStartedActivity leaves the intent queued, so open below still finds it.
        settle { shadowOf(write).peekNextStartedActivity() != null }
        val post = open(write, PostBlogActivity::class.java)
        // Clicking selectAImage starts a picker, and its result is delivered back by hand with a
        // file URI for the cover.
        post.findViewById<View>(R.id.selectAImage).performClick()
        val cover = File(host.cacheDir, "cover.png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        shadowOf(post).receiveResult(shadowOf(post).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cover)))
        for (choice in listOf(R.id.selectATopic, R.id.selectACategory)) {
            post.findViewById<View>(choice).performClick()
            // Each choice opens an AlertDialog list, and the item at position 2 is clicked in
            // both.
            settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        }
        post.findViewById<View>(R.id.selectAGoods).performClick()
        // The goods picker is a BlogHolderActivity started from the post screen.
        val goods = open(post, BlogHolderActivity::class.java).window.decorView
        settle { goods.withTextEnding("加厚羽绒服女冬季短款") != null }
        goods.withTextEnding("加厚羽绒服女冬季短款")!!.tap()
        // The post button is clicked only after coverUrl has been set.
        settle { post.coverUrl != null }
        post.findViewById<View>(R.id.postBlog).performClick()
        // The post screen finishing marks the post as sent.
        settle { post.isFinishing }

        val main = discoveryTab()
        // Tab 2 of tabSegment is expected to list the new post first, above one existing post.
        main.findViewById<QMUIBasicTabSegment>(R.id.tabSegment).selectTab(2)
        settle { texts(main.window.decorView, R.id.goodStuffTitle).size == 2 }
        assertEquals(listOf("通勤好物", "十分钟早餐"), texts(main.window.decorView, R.id.goodStuffTitle))
        main.window.decorView.withText("通勤好物")!!.tap()
        val detail = open(main, BlogDetailActivity::class.java).window.decorView
        // The post's detail must show the goods chosen in the picker.
        settle { detail.withTextEnding("加厚羽绒服女冬季短款") != null }
        assertNotNull(detail.withTextEnding("加厚羽绒服女冬季短款"))
    }

    @Test
    fun aVideoIsLikedAndFavouredAndTheNextOneIsPagedIn() {
        val host = logIn("2012")
        BloggerVideoActivity.start(host, 4L)
        val video = open(host, BloggerVideoActivity::class.java)
        settle { video.findViewById<View>(R.id.goodsVideoLikes) != null }
        // Each row's top compound drawable (index 1) must change to its filled icon; constantState
        // matches drawables loaded from the same resource.
        for ((row, icon) in listOf(R.id.goodsVideoLikes to R.drawable.ic_liked_red, R.id.goodsVideoFavorites to R.drawable.ic_collected_red)) {
            val view = video.findViewById<TextView>(row)
            view.performClick()
            settle { view.compoundDrawables[1].constantState == video.getDrawable(icon)!!.constantState }
            assertEquals(video.getDrawable(icon)!!.constantState, view.compoundDrawables[1].constantState)
        }
        val pager = video.findViewById<ViewPager2>(R.id.videoVp2)
        // Paging to index 1 shows the second video; the adapter is expected to hold exactly two.
        pager.currentItem = 1
        settle { false }
        assertEquals(2, pager.adapter!!.itemCount)
        assertTrue("通勤地铁里试了一周。" in texts(pager, R.id.bloggerDes))
    }

    @Test
    fun aPostMarkedNotInterestingShowsItsDislike() {
        val host = logIn("2013")
        BlogDetailActivity.start(host, 1L)
        val detail = open(host, BlogDetailActivity::class.java)
        val list = detail.findViewById<RecyclerView>(R.id.blogDetailRv)
        settle { (list.adapter?.itemCount ?: 0) > 2 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { detail.findViewById<View>(R.id.blogDislike) != null }
        detail.findViewById<View>(R.id.blogDislike).performClick()
        // The dislike text is expected to turn colorPrimaryLight.
        settle { detail.findViewById<TextView>(R.id.blogDislike).currentTextColor == detail.getColor(R.color.colorPrimaryLight) }
        assertEquals(detail.getColor(R.color.colorPrimaryLight), detail.findViewById<TextView>(R.id.blogDislike).currentTextColor)
    }

    @Test
    fun aRecommendedGoodsIsSharedFromItsRow() {
        logIn("1002")
        // The relationId is stored for user 1002 before the discovery tab is built and the share
        // is tried.
        UserPreferences.getInstance().relationId = "2711002"
        val main = discoveryTab()
        main.findViewById<TabLayout>(R.id.findGoodsTabLayout).getTabAt(1)!!.select()
        settle { main.findViewById<View>(R.id.share) != null }
        main.findViewById<View>(R.id.share).performClick()
        val poster = open(main, CreateShareActivity::class.java).window.decorView
        // The poster must show the first goods title listed on the discovery tab.
        settle { poster.withText(texts(main.window.decorView, R.id.goodTitle).first()) != null }
        assertNotNull(poster.withText(texts(main.window.decorView, R.id.goodTitle).first()))
    }
}
