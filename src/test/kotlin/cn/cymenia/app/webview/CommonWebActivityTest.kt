/*
 * Tests CommonWebActivity's JavaScript bridge and its address handling. page() builds the screen
 * from an intent carrying the URL and the need-login flag. The bridge is taken from the WebView's
 * shadow under the name android, and its methods are called directly, as the page's script would
 * call them. The cases cover opening WeChat and closing the page, an address that is not a URL
 * falling back to the bundled 404 page, a start with need-login going to LoginActivity, and
 * viporder with an empty JSON object starting nothing.
 */
package cn.cymenia.app.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.webkit.WebView
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.rensatix.app.JsBridge
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest {
    private fun page(url: String, needLogin: Boolean = false) = Robolectric.buildActivity(CommonWebActivity::class.java,
        Intent().putExtra(CommonWebActivity.EXTRA_WEB_URL, url).putExtra(CommonWebActivity.EXTRA_NEED_LOGIN, needLogin)).setup().get()

    @Test
    fun thePagesScriptOpensWeChatAndClosesThePage() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val app = RuntimeEnvironment.getApplication()
        // Registers a launcher activity for com.tencent.mm with the shadow package manager, so a
        // launcher query for that package resolves.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm")
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "com.tencent.mm.ui.LauncherUI" }
        })
        val web = page("http://127.0.0.1/h5/activity.html")
        val bridge = shadowOf(web.findViewById<WebView>(R.id.commonWeb)).getJavascriptInterface("android") as JsBridge
        bridge.openwechat()
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component!!.packageName)
        bridge.closepage()
        assertTrue(web.isFinishing)
    }

    @Test
    fun anInvalidAddressShowsThe404PageAndALoggedOutUserIsSentToSignIn() {
        UserPreferences.getInstance().token = ""
        val web = page("no address")
        // lastLoadedUrl is the last URL the WebView was told to load, here the asset 404 page
        // instead of the text given.
        assertEquals("file:///android_asset/404/index.html", shadowOf(web.findViewById<WebView>(R.id.commonWeb)).lastLoadedUrl)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With need-login true and the token cleared above, start sends the host to LoginActivity
        // instead of the web screen.
        CommonWebActivity.start(host, "http://127.0.0.1/h5/member.html", true)
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVipOrderWithoutAGoodsIdOpensNothing() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val web = page("http://127.0.0.1/h5/member.html")
        val bridge = shadowOf(web.findViewById<WebView>(R.id.commonWeb)).getJavascriptInterface("android") as JsBridge
        // An empty JSON object carries no goods id, so no activity may start and the page must
        // stay open.
        bridge.viporder("{}")
        assertNull(shadowOf(web).nextStartedActivity)
        assertFalse(web.isFinishing)
    }
}
