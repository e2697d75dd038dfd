package cn.cymenia.app.features.push

import android.content.Intent
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.features.launch.SplashActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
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
        val intercept = app.nextStartedActivity
        assertEquals(CpsGoodsInterceptActivity::class.java.name, intercept.component!!.className)
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)

        Robolectric.buildActivity(CpsGoodsInterceptActivity::class.java, intercept).setup()
        var web: Intent? = null
        settle { app.nextStartedActivity?.also { web = it } != null }
        assertEquals(CommonWebActivity::class.java.name, web!!.component!!.className)
        assertEquals("http://127.0.0.1/jd/activity/a7", web!!.getStringExtra("web_url"))
    }
}
