/*
 * Walks SearchActivity through where its keywords come from. A hot-word chip starts a search with
 * that word, and typed text brings suggestions. A submitted query starts a search and is saved as
 * a history chip. Confirming the clear dialog removes the history, so a new SearchActivity no
 * longer shows it. Each search started carries a SearchIntentView under the "sgkw" extra.
 */
package cn.cymenia.app.features.search

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import cn.cymenia.app.entity.SearchIntentView
import cn.rensatix.app.R
import cn.rensatix.app.ThreadUtil
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun aHotWordIsSearchedTypedWordsAreSuggestedAndKeptAsHistoryUntilCleared() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val hot = search.findViewById<View>(R.id.hotProductsChipGroup)
        settle { hot.withText("坚果") != null }
        hot.withText("坚果")!!.tap()
        assertEquals("坚果", shadowOf(search).nextStartedActivity.getParcelableExtra<SearchIntentView>("sgkw")!!.searchWords)

        val box = search.findViewById<SearchView>(R.id.searchView)
        // Passing false only types the text, which is enough for the suggestions to fill.
        box.setQuery("羽绒", false)
        settle { search.window.decorView.withText("加厚羽绒服女冬季短款") != null }
        // Passing true submits, which must both start the search and record the word in history.
        box.setQuery("羽绒服", true)
        val history = search.findViewById<View>(R.id.searchHistoryChipGroup)
        settle { history.withText("羽绒服") != null }
        // The hot-word search was already popped from the queue, so this next intent is the
        // submitted one.
        assertEquals("羽绒服", shadowOf(search).nextStartedActivity.getParcelableExtra<SearchIntentView>("sgkw")!!.searchWords)

        search.findViewById<View>(R.id.clearSearchHistory).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the dialog's click work before the executor is drained on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle()
        ThreadUtil.singleExecutor.submit {}.get() // the history is cleared on this executor
        // A new instance reads history afresh; the hot chips are awaited first so the history
        // check runs on a screen that has loaded.
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        settle { again.findViewById<View>(R.id.hotProductsChipGroup).withText("坚果") != null }
        assertNull(again.findViewById<View>(R.id.searchHistoryChipGroup).withText("羽绒服"))
    }
}
