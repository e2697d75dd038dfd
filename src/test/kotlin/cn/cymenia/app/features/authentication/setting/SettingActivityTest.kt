/*
 * Drives the settings screen through three flows against the stub server, each test first opening
 * a session and storing its token in UserPreferences so the screens load as that user. The
 * nickname flow builds the edit screen from the intent the settings row starts, then hands its
 * result back by hand before checking the row. The gender flow works inside the settings screen
 * and its dialog. The logout and cache flows check stored state, row text and the last toast after
 * one click.
 */
package cn.cymenia.app.features.authentication.setting

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.rensatix.app.ApiClient
import cn.rensatix.app.R
import cn.rensatix.app.UserApi
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Test
    fun nicknameAndGenderAreSavedAndShownOnTheirRows() {
        // The session belongs to user 1002, and the stored token is what authorises every request
        // the screens make.
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.userNameRL).performClick()
        // The row starts the edit screen for a result, so the same intent is reused both to build
        // that screen and to route its result back.
        val request = shadowOf(settings).nextStartedActivityForResult.intent
        val nickname = Robolectric.buildActivity(UpdateNikeNameActivity::class.java, request).setup().get()
        nickname.findViewById<EditText>(R.id.inputNikeName).setText("小木")
        nickname.findViewById<View>(R.id.updateNikeName).performClick()
        settle { nickname.isFinishing }
        // Robolectric does not pass results between activities built separately, so the edit
        // screen's result code and intent are delivered to settings here; without this the name
        // row would not change.
        shadowOf(settings).receiveResult(request, shadowOf(nickname).resultCode, shadowOf(nickname).resultIntent)
        assertEquals("小木", settings.findViewById<TextView>(R.id.userName).text.toString())

        settings.findViewById<View>(R.id.genderRL).performClick()
        // fromAlbum is the option in the dialog the gender row opens; the test expects it to set
        // the gender to "女".
        settings.findViewById<View>(R.id.fromAlbum).performClick()
        settle { settings.findViewById<TextView>(R.id.userGender).text == "女" }
        assertEquals("女", settings.findViewById<TextView>(R.id.userGender).text.toString())
        // Reads the profile back from the stub server, so the nickname is checked as saved and not
        // only as displayed.
        val user = ApiClient.instance().createService(UserApi::class.java).getUserInfo().blockingFirst().data!!
        assertEquals("小木", user.nickname)
    }

    @Test
    fun logoutEndsTheLogin() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.logout).performClick()
        // The logout button opens a dialog, and "确定" in it confirms the logout.
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定")!!.performClick()
        // Logging out clears the stored token asynchronously, so the wait ends once it is empty.
        settle { UserPreferences.getInstance().token.isEmpty() }
        assertEquals("", UserPreferences.getInstance().token)
    }

    @Test
    fun clearingTheCacheEmptiesItsRow() {
        val app = RuntimeEnvironment.getApplication()
        // Grants every permission the manifest requests, so the cache clearing is not stopped by a
        // permission prompt.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.clearCacheRL).performClick()
        // After clearing, the cache row shows the no_cache string, and the toast shown carries the
        // clear_cache string.
        assertEquals(settings.getString(R.string.no_cache), settings.findViewById<TextView>(R.id.cache).text.toString())
        assertEquals(settings.getString(R.string.clear_cache), latestToast())
    }
}
