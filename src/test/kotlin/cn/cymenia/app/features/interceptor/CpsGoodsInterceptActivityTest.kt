/*
 * Checks how CpsGoodsInterceptActivity routes a buy request for each platform code. Each case
 * starts the interceptor from a plain host activity with a GeneralJumpIntent and rebuilds it from
 * the intent that start recorded. It then reads the application's queue of started activities. For
 * "JD", "VS" and "PD" this must hold CommonWebActivity with a stub-server URL built from the
 * platform and goods id. For "TB" a sign-in toast must show instead. In every case the interceptor
 * finishes itself.
 */
package cn.cymenia.app.features.interceptor

import android.app.Activity
import android.content.Intent
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CpsGoodsInterceptActivityTest {
    @Test
    fun buyingAJdGoodsOpensItsConvertedLinkInTheWebPageWhenJdIsNotInstalled() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val results = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The request's platform and goods id travel inside the GeneralJumpIntent; the two leading
        // zeros are passed as they stand.
        CpsGoodsInterceptActivity.start(results, GeneralJumpIntent(0, 0, platform = "JD", goodsId = 5003L))
        val page = Robolectric.buildActivity(CpsGoodsInterceptActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var web: Intent? = null
        // The intent is captured inside the condition because nextStartedActivity takes it off the
        // queue, so a second read would return a later start or null.
        settle { app.nextStartedActivity?.also { web = it } != null }
        assertEquals(CommonWebActivity::class.java.name, web!!.component!!.className)
        assertEquals("http://127.0.0.1/jd/coupon/5003", web!!.getStringExtra("web_url"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun buyingVipshopOrPddGoodsOpensTheirLinkInTheWebPageAndTaobaoGoodsAskForTaobaoSignIn() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        // relationId is set on the shared preferences before any purchase, so the "TB" case below
        // also runs with it present.
        UserPreferences.getInstance().relationId = "2711002"
        val results = Robolectric.buildActivity(Activity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each call starts a new interceptor from the same host and pops that start's intent, so
        // each call builds its own screen.
        fun buy(platform: String, goodsId: Long): CpsGoodsInterceptActivity {
            CpsGoodsInterceptActivity.start(results, GeneralJumpIntent(0, 0, platform = platform, goodsId = goodsId))
            return Robolectric.buildActivity(CpsGoodsInterceptActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        }
        for ((platform, goodsId) in listOf("VS" to 5007L, "PD" to 5005L)) {
            val page = buy(platform, goodsId)
            var web: Intent? = null
            settle { app.nextStartedActivity?.also { web = it } != null }
            // The expected path holds the platform code in lowercase and then the goods id, so
            // "VS" with 5007 gives vs, item and 5007 in that order.
            assertEquals("http://127.0.0.1/${platform.lowercase()}/item/$goodsId", web!!.getStringExtra(CommonWebActivity.EXTRA_WEB_URL))
            assertTrue(page.isFinishing)
        }
        val taobao = buy("TB", 5001L)
        // No web page is awaited for "TB"; the test waits on the toast instead, and the
        // interceptor must still finish.
        settle { latestToast() != null }
        assertEquals("Taobao sign-in is not available", latestToast())
        assertTrue(taobao.isFinishing)
    }
}
