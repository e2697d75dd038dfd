/*
 * Logs in user 1001 and stores the invite code XT1001 in the preferences, then opens
 * InviteFriendsActivity. It waits for the poster pager to get an adapter, expects one poster, and
 * checks that the copied link is the stub host's invite URL carrying the code.
 */
package cn.cymenia.app.navigation.mine.invite

import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import com.blankj.utilcode.util.ClipboardUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InviteFriendsActivityTest {
    @Test
    fun postersShowAndTheCopiedLinkCarriesTheUsersInviteCode() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        // The code is set in the preferences directly, so the copied link depends only on this
        // stored value.
        UserPreferences.getInstance().inviteCode = "XT1001"
        val screen = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        val posters = screen.findViewById<ViewPager>(R.id.inviteViewpager)
        // The adapter appears only once the posters have loaded, so its presence is what the test
        // waits on.
        settle { posters.adapter != null }
        assertEquals(1, posters.adapter!!.count)
        screen.findViewById<View>(R.id.copyInviteUrl).performClick()
        // The link is read back through ClipboardUtils and expected to end in the stored invite
        // code.
        assertEquals("http://127.0.0.1/invite?code=XT1001", ClipboardUtils.getText().toString())
    }
}
