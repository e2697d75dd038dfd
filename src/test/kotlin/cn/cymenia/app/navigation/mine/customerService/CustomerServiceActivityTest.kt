/*
 * Logs in user 1001 and fetches the user info through UserInfoViewModel. Once the service WeChat
 * id is in UserPreferences, it opens CustomerServiceActivity and checks that the screen shows the
 * id with its label and copies the bare id to the clipboard.
 */
package cn.cymenia.app.navigation.mine.customerService

import android.view.View
import android.widget.TextView
import cn.cymenia.app.navigation.mine.UserInfoViewModel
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
class CustomerServiceActivityTest {
    @Test
    fun showsAndCopiesTheServiceWeChatThatTheUserInfoCarries() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        // The empty observer keeps the returned LiveData observed; the test waits on the
        // preference, not on the delivered value.
        UserInfoViewModel().fetchUserInfo().observeForever {}
        // The screen is built only after the id is stored, because the label is checked right
        // after setup with no wait of its own.
        settle { UserPreferences.getInstance().weChat.isNotEmpty() }
        val screen = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        assertEquals("客服微信：xtwj_kefu01", screen.findViewById<TextView>(R.id.userServiceWeChat).text.toString())
        screen.findViewById<View>(R.id.copyAndThenAdd).performClick()
        // The copy is expected without the "客服微信：" label that the view shows.
        assertEquals("xtwj_kefu01", ClipboardUtils.getText().toString())
    }
}
