/*
 * Tests the address list and the address form against the stub server. Two helpers add an address
 * through the form, picking province, city and district one after another in the picker dialog,
 * and a third finds a receiver's row among the list's laid-out rows. The tests check that new
 * addresses are saved with the area split into city and district, that the newest default is the
 * only one, and that an address can be edited and then deleted from the list. Server state is read
 * back through UserApi.
 */
package cn.cymenia.app.features.authentication.setting.address

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ApiClient
import cn.rensatix.app.R
import cn.rensatix.app.UserApi
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddressListActivityTest {
    @Test
    fun theSignedInUsersAddressesAreListedAndTheScreenStaysOpen() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        // Waits until the list has bound a row, since addresses arrive asynchronously.
        settle { list.findViewById<TextView>(R.id.addressName) != null }
        assertEquals("小鹿", list.findViewById<TextView>(R.id.addressName).text.toString())
        // The screen stays open after the list loads.
        assertFalse(list.isFinishing)
    }

    @Test
    fun savingANewAddressSendsTheForm() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        // MODE_ADD opens the form for a new address, not for editing one.
        val intent = Intent().putExtra(ModifyShipAddressActivity.EXTRA_ADDRESS_TYPE, ModifyShipAddressActivity.MODE_ADD)
        val form = Robolectric.buildActivity(ModifyShipAddressActivity::class.java, intent).setup().get()
        form.findViewById<TextView>(R.id.receiveName).text = "王芳"
        form.findViewById<TextView>(R.id.receiveMobile).text = "13912345678"
        form.findViewById<TextView>(R.id.receiveArea).text = "广东省 深圳市 南山区"
        form.findViewById<TextView>(R.id.receiverDetailAddress).text = "科技园一路8号"
        form.findViewById<TextView>(R.id.modifyAddress).performClick()
        // The form finishes once the server has taken the save.
        settle { form.isFinishing }
        assertTrue(form.isFinishing)
        val saved = ApiClient.instance().createService(UserApi::class.java).getUserAddress().blockingFirst().data!!.last()
        // The newest address is last in the server's list; only city and district are compared
        // from the area text.
        assertEquals(listOf("王芳", "13912345678", "深圳市", "南山区", "科技园一路8号"), listOf(saved.receiver, saved.phone, saved.city, saved.area, saved.detailed))
    }

    private val api get() = ApiClient.instance().createService(UserApi::class.java)

    /** Picks the option with the text in the area picker's current list. */
    private fun pick(option: String) {
        // Each level's list loads after the pick before it, so this waits until the latest
        // AlertDialog's adapter holds the option.
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.let { a -> (0 until a.count).any { a.getItem(it) == option } } == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == option }
        // Clicking the item selects it as a user tap would; the null view is enough for the click
        // handling here.
        list.performItemClick(null, index, index.toLong())
    }

    /** Adds an address through the form, its area picked in the picker. */
    private fun add(receiver: String, asDefault: Boolean) {
        val intent = Intent().putExtra(ModifyShipAddressActivity.EXTRA_ADDRESS_TYPE, ModifyShipAddressActivity.MODE_ADD)
        val form = Robolectric.buildActivity(ModifyShipAddressActivity::class.java, intent).setup().get()
        form.findViewById<TextView>(R.id.receiveName).text = receiver
        form.findViewById<TextView>(R.id.receiveMobile).text = "13912345679"
        form.findViewById<View>(R.id.receiveArea).performClick()
        // The order matters: each pick fills the next list, so province must come before city and
        // city before district.
        listOf("广东省", "深圳市", "南山区").forEach(::pick)
        form.findViewById<TextView>(R.id.receiverDetailAddress).text = "海天路1号"
        // The switch state is saved with the form and marks the address as default.
        form.findViewById<SwitchCompat>(R.id.setAsDefault).isChecked = asDefault
        form.findViewById<View>(R.id.modifyAddress).performClick()
        settle { form.isFinishing }
    }

    /** The row of the receiver on the list screen, or null. */
    private fun row(list: AddressListActivity, receiver: String): View? {
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Only children already laid out are searched, which is why the tests that use it give the
        // screen a tall height.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.withText(receiver) != null }
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of the user's list on the screen
    fun anAddressAddedAsDefaultWithItsPickedAreaIsTheOnlyDefault() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        add("赵一", true)
        // A second default added after the first.
        add("钱二", true)
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        settle { row(list, "钱二") != null }
        // The "^" prefix marks the default address in the list; only the address added last has
        // it.
        assertEquals("^广东省深圳市南山区海天路1号", row(list, "钱二")!!.findViewById<TextView>(R.id.addressDetail).text.toString())
        assertEquals("广东省深圳市南山区海天路1号", row(list, "赵一")!!.findViewById<TextView>(R.id.addressDetail).text.toString())
        // Exactly one saved address has acquired set to "1", so adding a new default clears the
        // old one.
        assertEquals(1, api.getUserAddress().blockingFirst().data!!.count { it.acquired == "1" })
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of the user's list on the screen
    fun anAddressEditedFromTheListIsSavedAndOneDeletedIsGone() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        add("孙三", false)
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        settle { row(list, "孙三") != null }
        row(list, "孙三")!!.findViewById<View>(R.id.addressModify).performClick()
        // The modify button starts the form with the chosen address; that intent builds the edit
        // screen.
        val edit = Robolectric.buildActivity(ModifyShipAddressActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        edit.findViewById<TextView>(R.id.receiveName).text = "孙四"
        edit.findViewById<View>(R.id.modifyAddress).performClick()
        settle { row(list, "孙四") != null }
        // The list refreshes after the edit, and the mobile number kept from the add shows the
        // other fields survived.
        assertEquals("13912345679", row(list, "孙四")!!.findViewById<TextView>(R.id.addressMobile).text.toString())

        row(list, "孙四")!!.findViewById<View>(R.id.addressModify).performClick()
        val delete = Robolectric.buildActivity(ModifyShipAddressActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The delete button on the edit form removes the address and finishes the form.
        delete.findViewById<View>(R.id.addressDel).performClick()
        settle { delete.isFinishing }
        // Neither the old nor the edited name is left on the server.
        assertTrue(api.getUserAddress().blockingFirst().data!!.none { it.receiver == "孙四" || it.receiver == "孙三" })
    }
}
