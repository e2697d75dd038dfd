/*
 * Checks that an address picked from the checkout screen's address row becomes the order's
 * address. A bare host activity starts checkout for one goods item, the address row starts the
 * address list, and tapping the second row closes the list and updates checkout's receiver text.
 */
package cn.cymenia.app.features.authentication.setting.address

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressPickTest {
    @Test
    fun anAddressPickedFromCheckoutsAddressRowIsTheOrdersAddress() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts checkout the way callers do, from another activity with the order parameters; the
        // started intent is then built into the checkout screen.
        XtConfirmOrderActivity.start(host, ConfirmOrderPara("1012", 1))
        val checkout = Robolectric.buildActivity(XtConfirmOrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The address row appears only after checkout has loaded, so it is not clicked before
        // then.
        settle { checkout.findViewById<View>(R.id.addressLayout).isShown }
        checkout.findViewById<View>(R.id.addressLayout).performClick()
        val list = Robolectric.buildActivity(AddressListActivity::class.java, shadowOf(checkout).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for at least two addresses and for the second one to be bound to a view holder.
        settle { (rows.adapter?.itemCount ?: 0) >= 2 && rows.findViewHolderForAdapterPosition(1) != null }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // When opened to pick, tapping a row closes the list at once.
        assertTrue(list.isFinishing)
        settle { checkout.findViewById<TextView>(R.id.addressName).text.contains("鹿妈妈") }
        // Checkout shows the picked receiver after the "收货人：" label.
        assertEquals("收货人：鹿妈妈", checkout.findViewById<TextView>(R.id.addressName).text.toString())
    }
}
