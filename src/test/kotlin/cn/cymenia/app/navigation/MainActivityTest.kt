/*
 * Checks the clipboard prompt on MainActivity. Text is copied and the activity is paused and
 * resumed, after which searchDialog must show holding that text. Tapping the search_TaoBao button
 * then starts SearchResultActivity.
 */
package cn.cymenia.app.navigation

import android.view.View
import android.widget.TextView
import cn.cymenia.app.features.search.SearchResultActivity
import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.LoginManager
import cn.rensatix.app.R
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
class MainActivityTest {
    @Test
    fun copiedTextIsOfferedAsASearchOnReturnAndSearchedOnTaobao() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        LoginManager.instance.setNewbieNeeded(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        ClipboardUtils.copyText("无线蓝牙耳机 降噪")
        // The text is copied before the pause and resume, so the clipboard already holds it when
        // the activity comes back.
        main.pause().resume()
        settle { main.get().searchDialog?.isShowing == true }
        val dialog = main.get().searchDialog!!
        assertEquals("无线蓝牙耳机 降噪", dialog.findViewById<TextView>(R.id.searchContent).text.toString())
        dialog.findViewById<View>(R.id.search_TaoBao).performClick()
        // The search start is taken from the application's shadow, not the activity's.
        val search = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search.component!!.className)
    }
}
