/*
 * Places a cross-border order for goods 9001 through ConfirmOrderActivity. Every permission the
 * app's manifest requests is granted first, then the screen is started from a host activity and
 * the price 199.00 and count 1 are checked. The 未认证 row opens real-name certification, where a
 * name and an ID number are submitted. Once the row reads 已认证, the order commit must start
 * PaymentsActivity.
 */
package cn.cymenia.app.navigation.mine.recharge.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ConfirmOrderActivityTest {
    @Test
    fun aCrossBorderOrderIsPlacedOnceTheBuyerIsCertifiedAndGoesToTheCashier() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val app = RuntimeEnvironment.getApplication()
        // getPackageInfo with GET_PERMISSIONS lists the manifest's requested permissions, and all
        // of them are granted through the application's shadow.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ConfirmOrderActivity.startOrder(host, 9001L)
        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { confirm.window.decorView.withText("未认证") != null }
        assertEquals(listOf("199.00", "1"), listOf(R.id.orderGoodsUnitPrice, R.id.orderGoodsCount).map { confirm.findViewById<TextView>(it).text.toString() })
        var row = confirm.window.decorView.withText("未认证")
        // Climbs to the nearest clickable ancestor of the label; the !! below fails the test if
        // there is none.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        settle { confirm.findViewById<View>(R.id.commitRealNameAuth) != null }
        confirm.findViewById<EditText>(R.id.realNameAuthName).setText("小鹿")
        confirm.findViewById<EditText>(R.id.realNameAuthId).setText("33010619900101123X")
        confirm.findViewById<View>(R.id.commitRealNameAuth).performClick()
        settle { confirm.window.decorView.withText("已认证") != null }
        // Lets one second of main-looper time pass after certification, before the commit click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm.findViewById<View>(R.id.commitVipOrder).performClick()
        // Peeking leaves the intent queued for nextStartedActivity on the next line.
        settle { shadowOf(confirm).peekNextStartedActivity() != null }
        assertEquals(PaymentsActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
    }
}
