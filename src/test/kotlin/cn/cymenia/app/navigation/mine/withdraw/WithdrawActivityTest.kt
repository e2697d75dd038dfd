package cn.cymenia.app.navigation.mine.withdraw

import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    @Test
    fun aLoggedOutUserIsSentToTheLogin() {
        StubServer.ensureStarted()
        UserPreferences.getInstance().token = ""
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        settle { screen.isFinishing }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
