/*
 * Exercises the return-goods form without a server. The quantity cannot drop below 1 and rises by
 * one per add click. Picking 质量问题 from the reason sheet writes it into the reason field.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelfEbussinessReturnMoneyGoodsActivityTest {
    @Test
    fun theQuantityStaysAtLeastOneAndAReasonIsPickedFromItsSheet() {
        val activity = Robolectric.buildActivity(SelfEbussinessReturnMoneyGoodsActivity::class.java).setup().get()
        val count = activity.findViewById<TextView>(R.id.goods_Count)
        activity.findViewById<View>(R.id.goods_reduce).performClick()
        // Reduce at the starting quantity leaves it at 1, so the count has a floor of one.
        assertEquals("1", count.text.toString())
        activity.findViewById<View>(R.id.goods_add).performClick()
        // One second of main-looper time passes between the two add clicks; two adds from 1 give
        // 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.goods_add).performClick()
        assertEquals("3", count.text.toString())
        activity.findViewById<View>(R.id.select_reason_for_return_goods).performClick()
        settle { activity.window.decorView.withText("质量问题") != null }
        var row = activity.window.decorView.withText("质量问题")
        // The sheet's label may not be clickable itself, so the walk climbs to the nearest
        // clickable ancestor, and the !! fails the test if there is none.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        assertEquals("质量问题", activity.findViewById<TextView>(R.id.reasonForReturnGoods).text.toString())
    }
}
