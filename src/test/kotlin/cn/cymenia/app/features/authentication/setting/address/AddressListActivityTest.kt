package cn.cymenia.app.features.authentication.setting.address

import android.content.Intent
import android.widget.TextView
import cn.rensatix.app.ApiClient
import cn.rensatix.app.R
import cn.rensatix.app.UserApi
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressListActivityTest {
    @Test
    fun theSignedInUsersAddressesAreListedAndTheScreenStaysOpen() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        settle { list.findViewById<TextView>(R.id.addressName) != null }
        assertEquals("小鹿", list.findViewById<TextView>(R.id.addressName).text.toString())
        assertFalse(list.isFinishing)
    }

    @Test
    fun savingANewAddressSendsTheForm() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        val intent = Intent().putExtra(ModifyShipAddressActivity.EXTRA_ADDRESS_TYPE, ModifyShipAddressActivity.MODE_ADD)
        val form = Robolectric.buildActivity(ModifyShipAddressActivity::class.java, intent).setup().get()
        form.findViewById<TextView>(R.id.receiveName).text = "王芳"
        form.findViewById<TextView>(R.id.receiveMobile).text = "13912345678"
        form.findViewById<TextView>(R.id.receiveArea).text = "广东省 深圳市 南山区"
        form.findViewById<TextView>(R.id.receiverDetailAddress).text = "科技园一路8号"
        form.findViewById<TextView>(R.id.modifyAddress).performClick()
        settle { form.isFinishing }
        assertTrue(form.isFinishing)
        val saved = ApiClient.instance().createService(UserApi::class.java).getUserAddress().blockingFirst().data!!.last()
        assertEquals(listOf("王芳", "13912345678", "深圳市", "南山区", "科技园一路8号"), listOf(saved.receiver, saved.phone, saved.city, saved.area, saved.detailed))
    }
}
