/*
 * Checks what tapping a NineGridLayout cell opens on the circle material list. materials() stores
 * a session, starts CircleContentListActivity for a type and category, and returns the list
 * together with the first grid found once it has children. A video material's first cell must
 * start VideoPlaybackActivity with a GoodsVideoItemBean whose dyVideoUrl ends in /img/m1.mp4. A
 * picture material's second cell must start ImageGalleryActivity with both picture URLs and page 1
 * selected.
 */
package cn.cymenia.app.widget.grid

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.features.gallery.ImageGalleryActivity
import cn.cymenia.app.features.goods.ui.VideoPlaybackActivity
import cn.cymenia.app.navigation.circle.CircleContentListActivity
import cn.cymenia.domin.bean.goods.GoodsVideoItemBean
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.firstView
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NineGridLayoutTest {
    /** The circle material list of one category, with its first picture grid laid out. */
    private fun materials(type: Int, category: Int): Pair<Activity, NineGridLayout> {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CircleContentListActivity.start(host, type, category, "素材")
        val list = Robolectric.buildActivity(CircleContentListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { (list.window.decorView.firstView { it is NineGridLayout } as NineGridLayout?)?.childCount ?: 0 > 0 }
        // The grid is looked up again from the decor view after settling; the cast fails the test
        // if none is present.
        return list to list.window.decorView.firstView { it is NineGridLayout } as NineGridLayout
    }

    @Test
    fun aTappedMaterialVideoPlays() {
        val (list, grid) = materials(1, 41)
        grid.getChildAt(0).performClick()
        val opened = shadowOf(list).nextStartedActivity
        val video = opened.getParcelableExtra<GoodsVideoItemBean>(VideoPlaybackActivity.EXTRA_GOODS_INFO)!!
        // The URL itself is the assertion message, so a failure shows which address was passed.
        assertTrue(video.dyVideoUrl!!, video.dyVideoUrl!!.endsWith("/img/m1.mp4"))
        // The playback screen built from that intent must stay open.
        assertFalse(Robolectric.buildActivity(VideoPlaybackActivity::class.java, opened).setup().get().isFinishing)
    }

    @Test
    fun aTappedPictureOpensTheGalleryOnItAmongTheOthers() {
        val (list, grid) = materials(2, 43)
        // Child 1 is the second picture, so the gallery is expected to open on index 1 with the
        // pictures in grid order.
        grid.getChildAt(1).performClick()
        val opened = shadowOf(list).nextStartedActivity
        val urls = opened.getStringArrayExtra(ImageGalleryActivity.EXTRA_IMG_URL)!!.toList()
        assertEquals(listOf("m2a.png", "m2b.png"), urls.map { it.substringAfterLast('/') })
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, opened).setup().get()
        assertEquals(1, gallery.findViewById<ViewPager>(R.id.imagePreViewPager).currentItem)
    }
}
