/*
 * Feeds PushActivity push bodies as a "body" extra and checks where each one leads. The target
 * comes from the body's "ticker" object, or a JSON string holding one, using its pointType and
 * interLink or redirect. A "JD" advertisement goes through CpsGoodsInterceptActivity to a
 * converted web link. "INF" opens a goods channel, and "APP" redirects open goods detail or brand
 * home. The target intent is always started before SplashActivity, and a body without a ticker
 * starts only the splash.
 */
package cn.cymenia.app.features.push

import android.content.Intent
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.brand.BrandHomeActivity
import cn.cymenia.app.features.goods.ui.GoodsChannelListActivity
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.features.launch.SplashActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushActivityTest {
    @Test
    fun aJdAdvertisementPushOpensTheSplashThenTheAdsConvertedLink() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val body = """{"ticker":{"activityId":"a7","pointType":"JD","interLink":"JD","logined":1}}"""
        Robolectric.buildActivity(PushActivity::class.java, Intent().putExtra("body", body)).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Order matters: the intercept intent comes off the application queue first and the splash
        // second, so swapping the two starts would fail both checks.
        val intercept = app.nextStartedActivity
        assertEquals(CpsGoodsInterceptActivity::class.java.name, intercept.component!!.className)
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // The interceptor is built from the recorded intent, so it sees exactly the extras
        // PushActivity gave it; its web start is then awaited on the application queue.
        Robolectric.buildActivity(CpsGoodsInterceptActivity::class.java, intercept).setup()
        var web: Intent? = null
        settle { app.nextStartedActivity?.also { web = it } != null }
        assertEquals(CommonWebActivity::class.java.name, web!!.component!!.className)
        // The URL ends with the ticker's activityId, a7, under the stub server's jd activity path.
        assertEquals("http://127.0.0.1/jd/activity/a7", web!!.getStringExtra("web_url"))
    }

    @Test
    fun channelGoodsAndBrandPushesOpenTheirScreensInANewTaskBesideTheSplash() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each push is a new PushActivity. The helper takes the target and then the splash off the
        // shared queue, so each call leaves the queue empty for the next.
        fun opened(ticker: String): Intent {
            Robolectric.buildActivity(PushActivity::class.java, Intent().putExtra("body", """{"ticker":$ticker}""")).setup()
            val target = app.nextStartedActivity
            assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
            // Masking with FLAG_ACTIVITY_NEW_TASK checks only that bit, so other flags on the
            // target may be set as well.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, target.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
            return target
        }
        val channel = opened("""{"pointType":"INF","interLink":"NVZHUANG","title":"女装","logined":1}""")
        assertEquals(GoodsChannelListActivity::class.java.name, channel.component!!.className)
        // The ticker's interLink becomes the channel's EXTRA_URL as it stands.
        assertEquals("NVZHUANG", channel.getStringExtra(GoodsChannelListActivity.EXTRA_URL))
        // The redirect's query carries goodsId and platform; the detail screen gets them in a
        // GeneralJumpIntent under the cpsggi key, with the id as firstLong.
        val goods = opened("""{"pointType":"APP","redirect":"details://?goodsId=5003&platform=JD&type=CPS","logined":1}""")
        assertEquals(CpsGoodsDetailActivity::class.java.name, goods.component!!.className)
        assertEquals(5003L, goods.getParcelableExtra<GeneralJumpIntent>("cpsggi")!!.firstLong)
        assertEquals(BrandHomeActivity::class.java.name, opened("""{"pointType":"APP","redirect":"brand://","logined":1}""").component!!.className)
    }

    @Test
    fun aTickerSentAsAJsonStringOpensItsTargetAndAPushWithoutOneOnlyTheSplash() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val ticker = """{"pointType":"INF","interLink":"NVZHUANG","title":"女装","logined":1}"""
        // Here ticker is a string property, so the JSON arrives quoted inside the body and must be
        // parsed a second time to reach the same channel target.
        Robolectric.buildActivity(PushActivity::class.java, Intent().putExtra("body", JsonObject().apply { addProperty("ticker", ticker) }.toString())).setup()
        assertEquals(GoodsChannelListActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // A body with no ticker at all.
        Robolectric.buildActivity(PushActivity::class.java, Intent().putExtra("body", """{"title":"t"}""")).setup()
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // Null proves the splash was the only start for this push.
        assertNull(app.nextStartedActivity)
    }
}
