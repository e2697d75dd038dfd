package cn.cymenia.app.features.interceptor

import android.app.Activity
import android.os.Looper
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.webview.CommonWebActivity
import cn.rensatix.app.UserPreferences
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
        CpsGoodsInterceptActivity.start(results, GeneralJumpIntent(0, 0, platform = "JD", goodsId = 5003L))
        val page = Robolectric.buildActivity(CpsGoodsInterceptActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var web = app.nextStartedActivity
        repeat(40) {
            if (web != null) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            web = app.nextStartedActivity
        }
        assertEquals(CommonWebActivity::class.java.name, web!!.component!!.className)
        assertEquals("http://127.0.0.1/jd/coupon/5003", web!!.getStringExtra("web_url"))
        assertTrue(page.isFinishing)
    }
}
