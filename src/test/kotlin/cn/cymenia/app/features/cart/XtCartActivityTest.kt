package cn.cymenia.app.features.cart

import android.view.View
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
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
class XtCartActivityTest {
    @Test
    fun theWholeCartCheckedGoesToCheckoutWithItsValidSkus() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val cart = Robolectric.buildActivity(XtCartActivity::class.java).setup().get()
        settle { cart.findViewById<View>(R.id.cartChildCheckBox) != null }
        cart.findViewById<View>(R.id.cartSettleCheckBox).performClick()
        cart.findViewById<View>(R.id.cartGoSettleBtn).performClick()
        val started = shadowOf(cart).nextStartedActivity
        assertEquals(XtConfirmOrderActivity::class.java.name, started.component!!.className)
        val para = started.getParcelableExtra<ConfirmOrderPara>(XtConfirmOrderActivity.CONFIRM_ORDER_PARA_KEY)!!
        assertEquals(setOf("1011", "2011"), para.skuIds!!.split(',').toSet())
    }
}
