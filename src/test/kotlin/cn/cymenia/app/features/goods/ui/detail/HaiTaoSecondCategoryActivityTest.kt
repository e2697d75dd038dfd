/*
 * Checks a second-level category screen started with id 11 and the title 面霜. Its list must show
 * that category's goods from the stub server and leave out goods of other categories. Tapping a
 * row must launch the goods detail with id 9001 in EXTRA_HT_GOODS_ID.
 */
package cn.cymenia.app.features.goods.ui.detail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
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

@RunWith(RobolectricTestRunner::class)
class HaiTaoSecondCategoryActivityTest {
    @Test
    fun aSubCategoryListsOnlyItsGoodsWhichOpenTheirDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HaiTaoSecondCategoryActivity.start(host, "11", "面霜")
        val page = Robolectric.buildActivity(HaiTaoSecondCategoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.haitaoSecondRecyclerView)
        settle { list.withText("保湿面霜 50ml") != null }
        // Goods of another category must be absent, which shows the list is filtered by the id
        // passed to start.
        assertNull(list.withText("婴儿奶粉 800g"))
        list.withText("保湿面霜 50ml")!!.tap()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(HaitaoGoodsDetailActivity::class.java.name, detail.component!!.className)
        // -1 is the fallback when the extra is missing, so a missing id fails the assertion
        // instead of matching.
        assertEquals(9001L, detail.getLongExtra(HaitaoGoodsDetailActivity.EXTRA_HT_GOODS_ID, -1))
    }
}
