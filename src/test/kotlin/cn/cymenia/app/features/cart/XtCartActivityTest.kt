/*
 * Tests the cart screen against the stub server. The first test checks the whole cart and sends it
 * to checkout with the chosen sku ids. The second resets a user's cart by calling the stub's
 * answers directly, then raises a line's quantity, changes a line's sku through the sku sheet and
 * deletes every checked line in edit mode, checking after each step what the server's cart holds.
 */
package cn.cymenia.app.features.cart

import android.view.View
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.Call
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
        // A child checkbox exists once cart lines are shown.
        settle { cart.findViewById<View>(R.id.cartChildCheckBox) != null }
        // The settle-bar checkbox checks every line.
        cart.findViewById<View>(R.id.cartSettleCheckBox).performClick()
        cart.findViewById<View>(R.id.cartGoSettleBtn).performClick()
        val started = shadowOf(cart).nextStartedActivity
        assertEquals(XtConfirmOrderActivity::class.java.name, started.component!!.className)
        val para = started.getParcelableExtra<ConfirmOrderPara>(XtConfirmOrderActivity.CONFIRM_ORDER_PARA_KEY)!!
        // The skus are joined by commas; compared as a set, their order does not matter.
        assertEquals(setOf("1011", "2011"), para.skuIds!!.split(',').toSet())
    }

    @Test
    @Config(qualifiers = "h1000dp") // every row laid out
    fun aLinesQuantityAndSkuChangeAndTheCheckedLinesAreDeleted() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1002").also { UserPreferences.getInstance().token = it }
        // Removes every line and adds two with quantity 1, so the test always starts from the same
        // cart.
        server.answer("mall/cart/removeCart", Call(server, "", mapOf("allCheck" to "1"), "", token))
        server.answer("mall/cart/addCart", Call(server, "", mapOf("productId" to "101", "skuId" to "1011", "quantity" to "1"), "", token))
        server.answer("mall/cart/addCart", Call(server, "", mapOf("productId" to "201", "skuId" to "2011", "quantity" to "1"), "", token))
        // Reads the server's cart and flattens every store's skus into a map from sku id to
        // quantity; the checks look up ids as Long keys.
        val lines = { (((server.answer("mall/cart/listByCart", Call(server, "", mapOf(), "", token)) as Map<*, *>)["data"] as Map<*, *>)["storeList"] as List<*>)
            .flatMap { (it as Map<*, *>)["skusList"] as List<*> }.associate { (it as Map<*, *>)["skuId"] to it["quantity"] } }
        val screen = Robolectric.buildActivity(XtCartActivity::class.java).setup()
        val cart = screen.get()
        settle { cart.window.decorView.withText("实木小凳") != null }
        // Walks up the parents from the title until one holds the add button, which is that line's
        // row.
        val row = { title: String -> generateSequence(cart.window.decorView.withText(title)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.cartChildGoodCountAdd) != null } }
        // Sku 2011 goes from quantity 1 to 2.
        row("实木小凳").findViewById<View>(R.id.cartChildGoodCountAdd).performClick()
        settle { lines()[2011L] == 2 }
        assertEquals(2, lines()[2011L])

        // Tapping the line's spec text opens the sku sheet.
        cart.window.decorView.withText("白色 M")!!.performClick()
        // Looked up on each use, since the sheet is a fragment that shows up only after the tap.
        val sheet = { cart.supportFragmentManager.fragments.filterIsInstance<SkuBottomSheetDialogFragment>().firstOrNull()?.view }
        settle { sheet()?.withText("L") != null }
        sheet()!!.withText("白色")!!.performClick()
        sheet()!!.withText("L")!!.performClick()
        // Confirming colour "白色" and size "L" turns sku 1011 into 1012 on the server.
        sheet()!!.findViewById<View>(R.id.skuConfirm).performClick()
        settle { 1012L in lines() && 1011L !in lines() }
        assertEquals(setOf(1012L, 2011L), lines().keys)

        // In edit mode the settle button deletes the checked lines instead of going to checkout.
        cart.findViewById<View>(R.id.cartTopEditText).performClick()
        cart.findViewById<View>(R.id.cartSettleCheckBox).performClick()
        cart.findViewById<View>(R.id.cartGoSettleBtn).performClick()
        // The delete waits for "确定" in the confirmation dialog.
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定")!!.tap()
        settle { lines().isEmpty() }
        assertEquals(emptyMap<Any?, Any?>(), lines())
        // Destroys the screen once the cart is empty.
        screen.destroy()
    }
}
