/*
 * Logs in user 1001, opens GrowthScroreActivity and waits until the list has laid out rows. It
 * then checks the score, the text saying how much the gold card still needs, and the action text
 * on each row.
 */
package cn.cymenia.app.navigation.mine.growthScore

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GrowthScroreActivityTest {
    @Test
    fun showsTheUsersActivationWhatTheGoldCardStillNeedsAndTheWelfareRows() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val screen = Robolectric.buildActivity(GrowthScroreActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.growthScoreRecycleView)
        settle { rows.childCount > 0 }
        assertEquals("45", screen.findViewById<TextView>(R.id.scoreText).text.toString())
        // The shown score 45 and the 55 still needed add up to 100.
        assertEquals("还差55升级金卡会员", screen.findViewById<TextView>(R.id.otherScore).text.toString())
        // Only children the RecyclerView has laid out are read, and they are read in position
        // order, so two rows are expected in view.
        assertEquals(listOf("领取", "自动领取"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.growthScoreTake).text.toString() })
    }
}
