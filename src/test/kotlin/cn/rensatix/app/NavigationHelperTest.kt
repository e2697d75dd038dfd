/*
 * Checks which screen NavigationHelper.openJump starts for an ad, read from the Intent that
 * Robolectric records on a bare host activity. With an empty token, an H5 ad with logined 0 opens
 * LoginActivity. With a session token from the stub server, the ads open the web page, channel
 * list, CPS goods detail, brand home or intercept screen according to their point type and links.
 * Recharge and provider H5 links open WebH5PayActivity, which carries the URL as its payurl extra.
 */
package cn.rensatix.app

import android.app.Activity
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.app.features.brand.BrandHomeActivity
import cn.cymenia.app.features.goods.ui.GoodsChannelListActivity
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.app.webview.WebH5PayActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationHelperTest {
    @Test
    fun adsOpenTheirScreenByPointTypeBehindTheLoginGate() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun opened(bean: GeneralAdsBean): String {
            NavigationHelper.openJump(host, bean)
            // nextStartedActivity takes the Intent off the shadow's queue, so each call reads the
            // one started by the openJump just before it.
            return shadowOf(host).nextStartedActivity.component!!.className
        }
        // Builds an ad from the fields the tests vary; the id, the zero, the title and the two
        // nulls stay fixed.
        fun ad(pointType: String, link: String?, interLink: String? = null, logined: Int = 1) =
            GeneralAdsBean("a1", 0, "标题", null, null, pointType, link, interLink, logined)

        UserPreferences.getInstance().token = ""
        assertEquals(LoginActivity::class.java.name, opened(ad("H5", "http://127.0.0.1/h5/member.html", logined = 0)))

        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        assertEquals(CommonWebActivity::class.java.name, opened(ad("H5", "http://127.0.0.1/h5/member.html")))
        assertEquals(GoodsChannelListActivity::class.java.name, opened(ad("INF", null, "NVZHUANG")))
        assertEquals(CpsGoodsDetailActivity::class.java.name, opened(ad("APP", "details://?goodsId=5003&platform=JD&type=CPS")))
        assertEquals(BrandHomeActivity::class.java.name, opened(ad("APP", "brand://")))
        assertEquals(CpsGoodsInterceptActivity::class.java.name, opened(ad("JD", null, "JD")))
    }

    @Test
    fun rechargeAndProviderLinksOpenTheH5PayPage() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        for (url in listOf("http://127.0.0.1/h5/third/provider?id=1", "http://127.0.0.1/h5/virtual/recharge")) {
            NavigationHelper.openJump(host, GeneralAdsBean("H5", url))
            val started = shadowOf(host).nextStartedActivity
            assertEquals(WebH5PayActivity::class.java.name, started.component!!.className)
            assertEquals(url, started.getStringExtra("payurl"))
        }
    }
}
