package cn.cymenia.app.features.authentication.setting.address

import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
}
