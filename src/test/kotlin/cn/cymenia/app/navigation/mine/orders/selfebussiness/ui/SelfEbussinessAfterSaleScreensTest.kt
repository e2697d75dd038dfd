/*
 * Builds two after-sale screens without intent extras and checks their default state. The
 * agree-or-refuse screen hides its first-step layout and its three-item image list. The refund
 * progress screen finishes when its back button is clicked.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelfEbussinessAfterSaleScreensTest {
    @Test
    fun theAgreeOrRefuseScreenHidesItsFirstStepAndTheRefundProgressClosesOnBack() {
        val answer = Robolectric.buildActivity(SelfEbussinessAgreeOrRefuseActivity::class.java).setup().get()
        assertFalse(answer.findViewById<View>(R.id.top_layout_first).isShown)
        val images = answer.findViewById<RecyclerView>(R.id.refund_img_RecycleView)
        assertEquals(3, images.adapter!!.itemCount)
        // The adapter still holds three items even though the list itself is not shown.
        assertFalse(images.isShown)

        val progress = Robolectric.buildActivity(SelfEbussinessRefundProgressActivity::class.java).setup().get()
        progress.findViewById<View>(R.id.refund_back_button).performClick()
        assertTrue(progress.isFinishing)
    }
}
