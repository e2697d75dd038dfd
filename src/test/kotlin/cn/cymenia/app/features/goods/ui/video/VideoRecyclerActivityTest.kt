package cn.cymenia.app.features.goods.ui.video

import android.app.Activity
import android.view.View
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.firstView
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoRecyclerActivityTest {
    /** The goods videos as the home page's video block hands them on, the pager opened on the first. */
    private fun videos(): VideoRecyclerActivity {
        val server = StubServer.ensureStarted()
        val goods = Gson().fromJson("""[{"goodsId": 5002, "title": "坚果礼盒", "platform": "TB", "videoUrl": "${server.baseUrl.removeSuffix("api/")}img/v5002.mp4"}]""", Array<GeneralGoodsBean>::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoRecyclerActivity.start(host, arrayListOf(*goods), 0)
        return Robolectric.buildActivity(VideoRecyclerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun VideoRecyclerActivity.button(id: Int): View {
        settle { window.decorView.firstView { it.id == id } != null }
        return window.decorView.firstView { it.id == id }!!
    }

    @Test
    fun aLoggedInUserSavesTheVideoAndSharesItsGoods() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        UserPreferences.getInstance().relationId = "2711001"
        val page = videos()
        page.button(R.id.goodsVideoDownload).performClick()
        settle { latestToast() == page.getString(R.string.video_download_completed) }
        assertEquals(page.getString(R.string.video_download_completed), latestToast())
        page.button(R.id.goodsVideoShare).performClick()
        assertEquals(CreateShareActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoggedOutUserIsAskedToLogInToSave() {
        UserPreferences.getInstance().token = ""
        val page = videos()
        page.button(R.id.goodsVideoDownload).performClick()
        settle { latestToast() != null }
        assertEquals("登录即可下载哦!", latestToast())
    }
}
