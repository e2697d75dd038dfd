/*
 * Tests the XT goods detail in four ways. Coupons are listed and open a dialog. Buying opens the
 * SKU sheet. An unknown goods shows the server's error text. Adding a chosen SKU raises its cart
 * quantity by one. open() returns the controller rather than the activity, so each test can
 * destroy the screen at the end; as noted inline, this takes it off the event bus so later SKU
 * picks don't reach it. The cart test reads the stub server's cart answer directly to compare
 * quantities before and after.
 */
package cn.cymenia.app.features.goods.ui.detail.xt

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withText
import cn.rensatix.stub.Call
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class XtwjGoodsDetailActivityTest {
    /** The detail of one goods, started as the app starts it. */
    private fun open(goodsId: Long): ActivityController<XtwjGoodsDetailActivity> {
        // A fresh host per call keeps each launch intent separate.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        XtwjGoodsDetailActivity.start(host, GeneralJumpIntent(firstString = "XT", firstLong = goodsId))
        // Returning the controller keeps destroy() available to the caller.
        return Robolectric.buildActivity(XtwjGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun theGoodsShowsItsCouponsToClaimAndBuyingAsksForItsSku() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val screen = open(101L)
        val detail = screen.get()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both the title and the coupon row before asserting on either.
        settle { rows.findViewById<TextView>(R.id.xtGoodsDetailTitle) != null && rows.withText("满50减5") != null }
        assertTrue(rows.findViewById<TextView>(R.id.xtGoodsDetailTitle).text.contains("纯棉短袖T恤"))

        rows.withText("满50减5")!!.tap()
        settle { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("满50减5") != null }
        assertNotNull(ShadowDialog.getLatestDialog().window!!.decorView.withText("满50减5"))

        // Dismissed first so that the buy click reaches the activity rather than the dialog.
        ShadowDialog.getLatestDialog().dismiss()
        detail.findViewById<TextView>(R.id.xtGoodsBuyNow).performClick()
        // The sheet is found among the activity's fragments, not through ShadowDialog.
        settle { detail.supportFragmentManager.fragments.any { it is SkuBottomSheetDialogFragment } }
        assertTrue(detail.supportFragmentManager.fragments.any { it is SkuBottomSheetDialogFragment })
        screen.destroy() // off the event bus, so later SKU picks don't reach it
    }

    @Test
    fun aGoodsThatFailsToLoadShowsTheErrorViewWithTheServersMessage() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        // The test expects loading id 999 to fail and the server's message to reach the error
        // view.
        val screen = open(999L)
        settle { screen.get().findViewById<TextView>(R.id.emptyText) != null }
        assertEquals("商品不存在", screen.get().findViewById<TextView>(R.id.emptyText).text.toString())
        // Destroyed for the same event-bus reason as in the first test.
        screen.destroy()
    }

    @Test
    fun aSkuPickedForAddToCartAddsOneToTheCart() {
        val server = StubServer.ensureStarted()
        val token = server.sessions.open("1001").also { UserPreferences.getInstance().token = it }
        // Asks the stub server directly for the cart with the same token. The lambda flattens the
        // SKU lines of every store, finds SKU 1011 and returns its quantity, or 0 when there is no
        // such line. With an empty cart, before is 0 and the test then waits for 1.
        val quantity = { (((server.answer("mall/cart/listByCart", Call(server, "", mapOf(), "", token)) as Map<*, *>)["data"] as Map<*, *>)["storeList"] as List<*>)
            .flatMap { (it as Map<*, *>)["skusList"] as List<*> }.map { it as Map<*, *> }.firstOrNull { it["skuId"] == 1011L }?.get("quantity") as Int? ?: 0 }
        // Read before the screen opens, so any quantity left from earlier work only shifts the
        // baseline.
        val before = quantity()
        val screen = open(101L)
        val detail = screen.get()
        settle { detail.findViewById<TextView>(R.id.xtGoodsAddToCart).isShown }
        detail.findViewById<TextView>(R.id.xtGoodsAddToCart).performClick()
        // A lambda, so each use looks the sheet up again; it is null until the fragment has a
        // view.
        val sheet = { detail.supportFragmentManager.fragments.filterIsInstance<SkuBottomSheetDialogFragment>().firstOrNull()?.view }
        settle { sheet()?.withText("M") != null }
        // The test expects colour 白色 with size M to select SKU 1011, the line the quantity lambda
        // reads.
        sheet()!!.withText("白色")!!.performClick()
        sheet()!!.withText("M")!!.performClick()
        sheet()!!.findViewById<View>(R.id.skuConfirm).performClick()
        settle { quantity() == before + 1 }
        assertEquals(before + 1, quantity())
        screen.destroy()
    }
}
