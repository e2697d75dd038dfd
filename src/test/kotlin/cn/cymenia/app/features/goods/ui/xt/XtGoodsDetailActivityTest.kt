/*
 * Checks that on the XT goods detail for goods 101, picking 白色 and L in the SKU dialog and
 * confirming puts the goods into user 1002's cart. The cart is read straight from the stub server
 * with the same token, so the check does not go through any cart screen.
 */
package cn.cymenia.app.features.goods.ui.xt

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.Call
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XtGoodsDetailActivityTest {
    @Test
    fun aSkuPickedForAddToCartPutsTheGoodsInTheCart() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1002")
        UserPreferences.getInstance().token = token
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        XtGoodsDetailActivity.start(host, 101L)
        val detail = Robolectric.buildActivity(XtGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { detail.findViewById<View>(R.id.addToCart).isShown }
        assertEquals("纯棉短袖T恤", detail.findViewById<TextView>(R.id.goodsTitle).text.toString())
        detail.findViewById<View>(R.id.addToCart).performClick()
        // The dialog is found by its tag "sku_select_dialog". The lambda looks it up again on each
        // call, because its view appears only later.
        val sheet = { (detail.supportFragmentManager.findFragmentByTag("sku_select_dialog") as? DialogFragment)?.view }
        settle { sheet()?.let { it.withText("L") } != null }
        sheet()!!.withText("白色")!!.performClick()
        sheet()!!.withText("L")!!.performClick()
        sheet()!!.findViewById<View>(R.id.skuConfirm).performClick()
        val cart = { (((server.answer("mall/cart/listByCart", Call(server, "", mapOf(), "", token)) as Map<*, *>)["data"] as Map<*, *>)["storeList"] as List<*>) }
        // The add request completes later, so the test waits until the cart has a store.
        settle { cart().isNotEmpty() }
        // Takes the first SKU of the first store, expecting 白色 with L to be SKU 1012 with quantity
        // 1.
        val line = ((cart()[0] as Map<*, *>)["skusList"] as List<*>)[0] as Map<*, *>
        assertEquals(1012L, line["skuId"])
        assertEquals(1, line["quantity"])
    }
}
