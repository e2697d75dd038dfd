package cn.cymenia.app.features.xt

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.cymenia.app.features.xt.bean.XtPayOrderPara
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XtConfirmOrderActivityTest {
    @Test
    fun aPreviewedOrderIsPlacedToTheUsersAddressAndGoesToPayment() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        XtConfirmOrderActivity.start(host, ConfirmOrderPara("1012", 2))
        val checkout = Robolectric.buildActivity(XtConfirmOrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { checkout.findViewById<View>(R.id.xtConfirmOrderBottomLayout).isShown }
        assertEquals("收货人：小鹿", checkout.findViewById<TextView>(R.id.addressName).text.toString())
        checkout.findViewById<View>(R.id.xtConfirmOrderCommit).performClick()
        settle { shadowOf(checkout).peekNextStartedActivity() != null }
        val pay = shadowOf(checkout).nextStartedActivity
        assertEquals(XtPayOrderActivity::class.java.name, pay.component!!.className)
        assertEquals("118.00", pay.getParcelableExtra<XtPayOrderPara>(XtPayOrderActivity.EXTRA_PARA)!!.totalAmount)
    }
}
