/*
 * Opens ShopDetailActivity for shop 1 as user "1002" and waits for both its goods list and its
 * name from the stub server. It then taps follow and expects the follow count to read 1 and the
 * follow control to be checked.
 */
package cn.cymenia.app.features.xt

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopDetailActivityTest {
    @Test
    fun aShopShowsItsGoodsAndIsFollowed() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShopDetailActivity.start(host, 1L)
        val shop = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Both a goods title and a non-empty shop name are awaited, since either may arrive first.
        settle { shop.window.decorView.withText("纯棉短袖T恤") != null && shop.findViewById<TextView>(R.id.shopName).text.isNotEmpty() }
        assertEquals("鹿角自营旗舰店", shop.findViewById<TextView>(R.id.shopName).text.toString())
        shop.findViewById<View>(R.id.shopFollowed).performClick()
        // The checked state is read only after the count changes, so both reflect the reply to the
        // follow tap.
        settle { shop.findViewById<TextView>(R.id.shopFollowNum).text.toString() == "1" }
        assertTrue((shop.findViewById<View>(R.id.shopFollowed) as Checkable).isChecked)
    }
}
