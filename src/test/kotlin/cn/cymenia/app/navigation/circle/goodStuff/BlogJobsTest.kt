package cn.cymenia.app.navigation.circle.goodStuff

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.circle.FindGoodsBottomSheetDialogFragment
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.UserStatusEvent
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BlogJobsTest {
    private val server = StubServer.ensureStarted()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View, id: Int) = views(root).filter { it.id == id }.map { (it as TextView).text.toString() }

    private fun textIn(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text }

    private fun logIn(user: String) = Robolectric.buildActivity(Activity::class.java).setup().get()
        .also { UserPreferences.getInstance().token = server.sessions.open(user) }

    private fun <T : Activity> open(host: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup().get()

    private fun discoveryTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        generateSequence(textIn(main.window.decorView, "发现")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle { main.findViewById<View>(R.id.goodStuffLikeCount) != null }
        return main
    }

    @Test
    fun aLikeAfterTheFeedRefreshesOnLoginIsCounted() {
        UserPreferences.getInstance().token = ""
        val main = discoveryTab()
        UserPreferences.getInstance().token = server.sessions.open("2001")
        EventBus.getDefault().post(UserStatusEvent(0))
        settle { false }
        main.findViewById<TextView>(R.id.goodStuffLikeCount).performClick()
        settle { main.findViewById<TextView>(R.id.goodStuffLikeCount).text == "1" }
        assertEquals("1", main.findViewById<TextView>(R.id.goodStuffLikeCount).text.toString())
    }

    @Test
    fun goodsRecommendedOnTheirDetailAreListedInTheShopWindowPinnedAndRemoved() {
        val host = logIn("2003")
        CpsGoodsDetailActivity.start(host, GeneralJumpIntent(firstString = "TB", firstLong = 5001L))
        val detail = open(host, CpsGoodsDetailActivity::class.java)
        settle { detail.findViewById<View>(R.id.recommendThisGoodCps) != null }
        detail.findViewById<View>(R.id.recommendThisGoodCps).performClick()
        fun sheet() = detail.supportFragmentManager.fragments.filterIsInstance<FindGoodsBottomSheetDialogFragment>().single().requireView()
        settle { sheet().findViewById<View>(R.id.textRecommend) != null }
        sheet().findViewById<View>(R.id.textRecommend).performClick()
        sheet().findViewById<View>(R.id.confirm).performClick()
        settle { detail.findViewById<TextView>(R.id.recommendThisGoodCps).text == "已推荐" }

        val main = discoveryTab()
        main.findViewById<TabLayout>(R.id.findGoodsTabLayout).getTabAt(2)!!.select()
        val window = main.findViewById<ViewGroup>(R.id.bottomSheet)
        settle { texts(window, R.id.goodTitle).isNotEmpty() }
        assertEquals(listOf("加厚羽绒服女冬季短款"), texts(window, R.id.goodTitle))
        window.findViewById<View>(R.id.act).performClick()
        window.findViewById<View>(R.id.raiseUpll).performClick()
        settle { window.findViewById<View>(R.id.raiseUpImg)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.raiseUpImg).visibility)
        window.findViewById<View>(R.id.act).performClick()
        window.findViewById<View>(R.id.deleteLL).performClick()
        settle { texts(window, R.id.goodTitle).isEmpty() }
        assertEquals(emptyList<String>(), texts(window, R.id.goodTitle))
    }

    @Test
    fun aPostsLikeFavouriteAndRepostRowsChangeTheirCounts() {
        val host = logIn("2004")
        BlogDetailActivity.start(host, 3L)
        val detail = open(host, BlogDetailActivity::class.java)
        val list = detail.findViewById<RecyclerView>(R.id.blogDetailRv)
        settle { (list.adapter?.itemCount ?: 0) > 2 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { detail.findViewById<View>(R.id.blogLikeCount) != null }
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
        settle { video.findViewById<View>(R.id.goodsInfoItem)?.isShown == true }
        assertTrue(texts(video.window.decorView, R.id.goodsTitle).first().endsWith("坚果礼盒 1.5kg 年货"))
        video.findViewById<View>(R.id.goodsInfoItem).performClick()
        assertEquals(CpsGoodsDetailActivity::class.java.name, shadowOf(video).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDraftSavedWithItsPictureIsListedAmongMyPostsAndOnlyMine() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val host = logIn("1002")
        WriteActivity.launch(host, WriteActivity.MODE_IMAGE)
        val write = open(host, WriteActivity::class.java)
        val picture = File(app.cacheDir, "picnic.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        write.imageAdapter.mediaList = listOf(LocalMedia().apply { path = picture.path })
        write.findViewById<EditText>(R.id.writeBlogTitle).setText("周末野餐清单")
        write.findViewById<EditText>(R.id.writeContentEditText).setText("带上保温杯和水果。")
        write.findViewById<View>(R.id.save2Draft).performClick()
        settle { write.isFinishing }
        assertTrue(write.isFinishing)

        BlogHolderActivity.start(host, GeneralJumpIntent(firstString = host.getString(R.string.title_write_article)))
        val mine = open(host, BlogHolderActivity::class.java)
        settle { texts(mine.window.decorView, R.id.blogTitle).isNotEmpty() }
        val all = mine.findViewById<ViewGroup>(R.id.bloggerSummaryViewPager).getChildAt(0)
        assertEquals(listOf("周末野餐清单", "机械键盘手感对比", "降噪耳机开箱"), texts(all, R.id.blogTitle))
        assertEquals("草稿", texts(all, R.id.blogStatusText).first())
    }
}
