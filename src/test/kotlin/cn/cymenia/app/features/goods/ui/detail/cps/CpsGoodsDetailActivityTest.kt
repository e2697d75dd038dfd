/*
 * Tests the CPS goods detail in three cases: what a logged-in user sees, recommending a goods to
 * the shop window, and the redirect for a logged-out user. Each test calls start() on a plain list
 * activity. Where a screen is expected, the detail is built from the intent that start() queued.
 * The middle test also checks that a second tap on recommend yields a toast instead of a second
 * recommendation.
 */
package cn.cymenia.app.features.goods.ui.detail.cps

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.latestToast
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CpsGoodsDetailActivityTest {
    /** The screen the goods is tapped on. */
    private val list = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Goods 5001 on TB, used by the first and last tests.
     */
    private val goods = GeneralJumpIntent(firstString = "TB", firstLong = 5001L)

    @Test
    fun aLoggedInUserSeesTheGoodsTitlePriceAndCoupon() {
        StubServer.ensureStarted()
        // Any non-empty token lets start() open the detail. This one belongs to no stub session.
        UserPreferences.getInstance().token = "token"
        CpsGoodsDetailActivity.start(list, goods)
        val opened = shadowOf(list).nextStartedActivity
        val detail = Robolectric.buildActivity(CpsGoodsDetailActivity::class.java, opened).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)
        settle { rows.findViewById<TextView>(R.id.cpsDetailTitle) != null }
        assertEquals("淘宝加厚羽绒服女冬季短款", rows.findViewById<TextView>(R.id.cpsDetailTitle).text.toString())
        assertEquals("¥259.00", rows.findViewById<TextView>(R.id.cpsDetailPrice).text.toString())
        val coupon = rows.findViewById<TextView>(R.id.cpsGoodsCouponAmount).text.toString()
        // The coupon text is checked by its start and end, so both the ¥140 amount and the
        // trailing label must appear. The full text serves as the failure message.
        assertTrue(coupon, coupon.startsWith("¥140") && coupon.endsWith("优惠券"))
    }

    @Test
    fun aGoodsRecommendedToTheShopWindowIsMarkedAndNotRecommendedTwice() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        CpsGoodsDetailActivity.start(list, GeneralJumpIntent(firstString = "PD", firstLong = 5006L))
        val detail = Robolectric.buildActivity(CpsGoodsDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        settle { detail.findViewById<TextView>(R.id.recommendThisGoodPdd) != null }
        val recommend = detail.findViewById<TextView>(R.id.recommendThisGoodPdd)
        recommend.performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirm button is looked up inside the latest dialog, not in the activity.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm).performClick()
        settle { recommend.text == detail.getString(R.string.goods_recommended) }
        assertEquals(detail.getString(R.string.goods_recommended), recommend.text.toString())
        // Lets one second of fake time pass on the main looper, so queued work runs before the
        // second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        recommend.performClick()
        settle { latestToast() == "这件商品已在你的橱窗里" }
        // The second tap must report that the goods is already in the window rather than recommend
        // it again.
        assertEquals("这件商品已在你的橱窗里", latestToast())
    }

    @Test
    fun aLoggedOutUserIsSentToSignIn() {
        // An empty token makes start() launch the login screen instead of the detail, so no detail
        // is built.
        UserPreferences.getInstance().token = ""
        CpsGoodsDetailActivity.start(list, goods)
        assertEquals(LoginActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
