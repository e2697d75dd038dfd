/*
 * Exercises the circle screens: a recommended goods row opening its catalog detail, a material
 * category list, the slide video pager, the coupon sheet on the test screen, and a material's
 * share sheet. Each test builds its screen with Robolectric. It either starts from MainActivity or
 * calls a screen's start helper on a plain host activity and then replays the intent that helper
 * started. Results are read by walking the view tree with views and texts after settle has waited
 * for the wanted view.
 */
package cn.cymenia.app.navigation.circle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.share.ShareFragment
import cn.cymenia.app.navigation.MainActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CircleJobsTest {
    /**
     * The server is created with the test instance, and its sessions give the first test a token
     * for user 2002.
     */
    private val server = StubServer.ensureStarted()

    /**
     * Flattens a view tree depth-first with each parent before its children, so filters see views
     * in layout order; a view that is not a group yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Casts every view with the id to TextView, so it throws if that id is ever on another kind of
     * view; an id that is absent gives an empty list.
     */
    private fun texts(root: View, id: Int) = views(root).filter { it.id == id }.map { (it as TextView).text.toString() }

    @Test
    fun aRecommendedGoodsOpensItsCatalogDetail() {
        UserPreferences.getInstance().token = server.sessions.open("2002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The label may not be clickable itself, so its chain of parents is walked upward to the
        // first view with a click listener, and that view is clicked; first() throws if none has a
        // listener.
        views(main.window.decorView).first { it is TextView && it.text == "发现" }.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        settle { main.findViewById<View>(R.id.findGoodsTabLayout) != null }
        // Tab index 1 is the one expected to list goods rows with goodTitle views.
        main.findViewById<TabLayout>(R.id.findGoodsTabLayout).getTabAt(1)!!.select()
        settle { texts(main.window.decorView, R.id.goodTitle).isNotEmpty() }
        views(main.window.decorView).first { it.id == R.id.goodTitle && (it as TextView).text == "加厚羽绒服女冬季短款" }.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        // Robolectric does not launch started activities by itself, so the intent the click
        // started is passed to a new controller.
        val detail = Robolectric.buildActivity(CpsGoodsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle { detail.findViewById<TextView>(R.id.cpsDetailTitle) != null }
        // The expected detail title is the row's title with extra text in front of it, so the
        // whole detail text is compared.
        assertEquals("淘宝加厚羽绒服女冬季短款", detail.findViewById<TextView>(R.id.cpsDetailTitle).text.toString())
    }

    @Test
    fun theMaterialListShowsACategorysMaterials() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only fires an intent from host; the values 2 and 43 and the title travel in it to
        // the list built next.
        CircleContentListActivity.start(host, 2, 43, "新人必看")
        val list = Robolectric.buildActivity(CircleContentListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { list.findViewById<View>(R.id.circleContent) != null }
        // Exactly one circleContent text is expected for this category.
        assertEquals(listOf("新人注册即领无门槛券。"), texts(list.window.decorView, R.id.circleContent))
    }

    @Test
    fun theSlideVideoPagerShowsTheVideoAndItsGoods() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The values 22 and 1 travel in the started intent, which the slide screen reads when it
        // is built from that intent below.
        FindGoodsSlideVideoActivity.start(host, 22, 1)
        val slide = Robolectric.buildActivity(FindGoodsSlideVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { slide.findViewById<View>(R.id.goodsTitle) != null }
        assertEquals("坚果礼盒 1.5kg 年货", slide.findViewById<TextView>(R.id.goodsTitle).text.toString())
    }

    @Test
    fun theTestScreensCouponSheetListsItsCoupons() {
        // Clicking the test button opens a dialog, and getLatestDialog returns the most recent
        // one, so the wait checks that dialog for the coupon title view.
        val test = Robolectric.buildActivity(cn.cymenia.app.test.TestActivity::class.java).setup().get()
        test.findViewById<View>(R.id.test).performClick()
        settle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.couponSelectTitle) != null }
        assertEquals("年终满减券", org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.couponSelectTitle).text.toString())
    }

    @Test
    fun aMaterialsShareSheetOffersOneOrSeveralImagesAndSharesOne() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CircleContentListActivity.start(host, 2, 43, "新人必看")
        val list = Robolectric.buildActivity(CircleContentListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { list.findViewById<View>(R.id.circleShareCount) != null }
        // Clicking the share count opens a sheet dialog whose options are then found by their
        // string resources.
        list.findViewById<View>(R.id.circleShareCount).performClick()
        // The decor view is looked up again on each call because the latest dialog can change
        // between calls.
        fun sheet() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
        settle { sheet()?.withText(list.getString(R.string.dialog_share_single_image)) != null }
        val sheet = sheet()!!
        assertNotNull(sheet.withText(list.getString(R.string.dialog_share_multi_image)))
        // Choosing the single-image option is expected to add a ShareFragment to the list's
        // fragment manager.
        sheet.withText(list.getString(R.string.dialog_share_single_image))!!.tap()
        settle { list.supportFragmentManager.fragments.any { it is ShareFragment } }
        assertTrue(list.supportFragmentManager.fragments.any { it is ShareFragment })
    }
}
