/*
 * Drives the path from category to goods in Robolectric. A signed-in user opens the first-level
 * category list and taps "水杯". The intent that tap recorded is fed into a new
 * XTSubCategoryGoodsListActivity. Tapping a listed goods there must start XtGoodsDetailActivity
 * with that goods' id as an extra.
 */
package cn.cymenia.app.features.goods.ui.xt.ui

import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XTSubCategoryGoodsListActivityTest {
    @Test
    fun aSubCategoryListsItsGoodsThatOpenTheirDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val first = Robolectric.buildActivity(XTFirstCategoryListActivity::class.java).setup().get()
        // The entry is tapped only once settle has been given the condition that it appears, since
        // the list is filled from the stub server.
        settle { first.window.decorView.withText("水杯") != null }
        first.window.decorView.withText("水杯")!!.tap()
        // The list screen is built from the very intent the category tap recorded, so the extras
        // the first screen set reach it unchanged.
        val list = Robolectric.buildActivity(XTSubCategoryGoodsListActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        settle { list.window.decorView.withText("运动水杯 600ml") != null }
        list.window.decorView.withText("运动水杯 600ml")!!.tap()
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(XtGoodsDetailActivity::class.java.name, detail.component!!.className)
        // -1 is the fallback when the extra is missing, so a lost id fails this check instead of
        // passing.
        assertEquals(102L, detail.getLongExtra(XtGoodsDetailActivity.EXTRA_GOODS_ID, -1))
    }
}
