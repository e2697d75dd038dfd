/*
 * Robolectric tests that reach the goods video screen the way a user does: a bare host activity
 * starts the channel list, a video row on it is tapped, and each started intent builds the next
 * screen. The stub server answers the screens' requests. Whether the user is signed in depends on
 * the token stored in UserPreferences before the screens are built. One test checks that a
 * signed-in user can save a video and share its goods, and the other that a signed-out user is
 * asked to log in instead.
 */
package cn.cymenia.app.features.goods.ui.video

import android.app.Activity
import android.view.View
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.features.goods.ui.GoodsChannelListActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.firstView
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withTextEnding
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoRecyclerActivityTest {
    /** The goods video list (the channel list named 视频列表), its video tapped open. */
    private fun videos(): VideoRecyclerActivity {
        // Started before any screen is built, so the first requests reach the stub.
        StubServer.ensureStarted()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoodsChannelListActivity.start(host, host.getString(R.string.title_video_list), "视频")
        val list = Robolectric.buildActivity(GoodsChannelListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val screen = list.window.decorView
        // Waits for the row from the stub's list; tapping earlier would hit null.
        settle { screen.withTextEnding("坚果礼盒 1.5kg 年货") != null }
        screen.withTextEnding("坚果礼盒 1.5kg 年货")!!.tap()
        return Robolectric.buildActivity(VideoRecyclerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    private fun VideoRecyclerActivity.button(id: Int): View {
        // Waits until a view with this id exists, because the lookup below asserts it is non-null.
        settle { window.decorView.firstView { it.id == id } != null }
        return window.decorView.firstView { it.id == id }!!
    }

    @Test
    fun aLoggedInUserSavesAListedVideoAndSharesItsGoods() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        UserPreferences.getInstance().relationId = "2711001"
        val page = videos()
        page.button(R.id.goodsVideoDownload).performClick()
        // The save finishes asynchronously, so the test waits for the toast before asserting.
        settle { latestToast() == page.getString(R.string.video_download_completed) }
        assertEquals(page.getString(R.string.video_download_completed), latestToast())
        page.button(R.id.goodsVideoShare).performClick()
        assertEquals(CreateShareActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoggedOutUserIsAskedToLogInToSave() {
        // An empty token makes the screens treat the user as signed out.
        UserPreferences.getInstance().token = ""
        val page = videos()
        page.button(R.id.goodsVideoDownload).performClick()
        settle { latestToast() != null }
        assertEquals("登录即可下载哦!", latestToast())
    }
}
