/*
 * Follows the brand pages against the stub server. The first test waits for the brand home to
 * load, checks its category tabs, opens a goods detail from a brand's goods price and opens the
 * brand's shop, whose goods also open the same detail. The second test starts a shop directly,
 * taps its enter button, and expects the intercept screen to show a toast and close. Views are
 * found by text or id inside the pager and lists, and each started intent is checked or built into
 * the next screen.
 */
package cn.cymenia.app.features.brand

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.firstView
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.app.withTextEnding
import cn.rensatix.stub.StubServer
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrandHomeActivityTest {
    @Test
    fun aCategoryListsItsBrandsWhoseGoodsAndShopOpen() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val home = Robolectric.buildActivity(BrandHomeActivity::class.java).setup().get()
        val pager = home.findViewById<ViewPager>(R.id.brandViewPager)
        // The pager's pages are filled asynchronously; "暖冬" appearing means the brand list has
        // loaded.
        settle { pager.withText("暖冬") != null }
        val tabs = home.findViewById<TabLayout>(R.id.brandTabLayout)
        // The tabs follow the category order from the server.
        assertEquals(listOf("服饰", "数码家电"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The first goods price in the pager belongs to the goods tapped; tapping it starts the
        // detail screen.
        pager.firstView { it.id == R.id.goodsPrice }!!.tap()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(CpsGoodsDetailActivity::class.java.name, detail.component!!.className)
        // The detail receives the goods id in a GeneralJumpIntent under the "cpsggi" key.
        assertEquals(5001L, detail.getParcelableExtra<GeneralJumpIntent>("cpsggi")!!.firstLong)

        // brand_more opens the brand's shop screen.
        pager.firstView { it.id == R.id.brand_more }!!.performClick()
        val shop = Robolectric.buildActivity(BrandShopNewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val goods = shop.findViewById<RecyclerView>(R.id.brand_RV)
        // Matches by the end of the goods title, which may carry a prefix.
        settle { goods.withTextEnding("加厚羽绒服女冬季短款") != null }
        assertEquals("冬季服饰专家", shop.findViewById<TextView>(R.id.tv_shop_derc).text.toString())
        goods.withTextEnding("加厚羽绒服女冬季短款")!!.tap()
        // The same goods opens from the shop as from the home page.
        assertEquals(5001L, shadowOf(shop).nextStartedActivity.getParcelableExtra<GeneralJumpIntent>("cpsggi")!!.firstLong)
    }

    @Test
    fun enteringABrandsShopOpensItsStoreLinkThroughTaobao() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        // A relation id is set before the shop's enter button is used.
        UserPreferences.getInstance().relationId = "2711001"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts the shop the way callers do, for brand 31.
        BrandShopNewActivity.start(host, 31L)
        val shop = Robolectric.buildActivity(BrandShopNewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val enter = shop.findViewById<View>(R.id.goToBrandShop)
        // The enter button shows only after the shop loads.
        settle { enter.isShown }
        enter.performClick()
        val intercept = Robolectric.buildActivity(CpsGoodsInterceptActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        // The intercept screen reports the outcome by toast, so the test waits for it.
        settle { latestToast() != null }
        assertEquals("Taobao sign-in is not available", latestToast())
        // The intercept screen closes after the toast.
        assertTrue(intercept.isFinishing)
    }
}
