/*
 * Covers two ways SplashActivity can start. With the guide flag on, a privacy consent dialog
 * appears, and the back key must neither dismiss it nor finish the splash. With the flag off and
 * an empty token, the splash fetches an advertisement and version info from the stub server. A tap
 * on the image then moves on to MainActivity.
 */
package cn.cymenia.app.features.launch

import android.view.View
import cn.cymenia.app.navigation.MainActivity
import cn.rensatix.app.Analytics
import cn.rensatix.app.LoginManager
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun backLeavesThePrivacyConsentUpAndTheSplashOpen() {
        LoginManager.instance.setGuideNeeded(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = ShadowDialog.getLatestDialog()
        // onBackPressed is called on the dialog itself, so this checks the dialog's own back
        // handling, not the activity's.
        consent.onBackPressed()
        assertTrue(consent.isShowing)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun aSecondStartShowsTheAdvertisementWhoseTapLeadsToTheShellAndKeepsTheNewVersion() {
        StubServer.ensureStarted()
        UserPreferences.getInstance().token = ""
        LoginManager.instance.setGuideNeeded(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val countDown = splash.findViewById<View>(R.id.splashCountDown)
        // The countdown turning visible is the condition awaited, and advertise is read only after
        // it.
        settle { countDown.visibility == View.VISIBLE }
        assertEquals("JD", splash.advertise!!.pointType)
        // The version info reaches the live data in Analytics during this same start, and its
        // version name comes from the stub server.
        assertEquals("1.1.0", Analytics.getInstance().updateLiveData().value!!.currentVersionName)

        splash.findViewById<View>(R.id.splashImage).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Moving to MainActivity must also finish the splash, so back does not return to it.
        assertTrue(splash.isFinishing)
    }
}
