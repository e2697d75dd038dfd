package cn.rensatix.app

import android.app.Activity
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
