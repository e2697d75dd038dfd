/*
 * Tests the flash-sale screen, whose ViewPager holds fragment pages for its slots. openSlot starts
 * it through its start helper with a slot type, so the real intent is used. The first test opens
 * type 2 and checks that the pager lands on index 1 and that only that slot's goods are on its
 * page. It then taps a goods and checks the detail intent. The second test shrinks the screen so
 * the list can scroll, and checks that scrolling to its end requests exactly one more page.
 */
package cn.cymenia.app.features.goods.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.tap
import cn.rensatix.app.withTextEnding
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class GoodsSpikeActivityTest {
    /** The flash sale opened at one slot, as the app opens it. */
    private fun openSlot(type: Int): GoodsSpikeActivity {
        // A fresh host per call keeps each opened slot's launch intent separate.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoodsSpikeActivity.start(host, type)
        return Robolectric.buildActivity(GoodsSpikeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun theChosenSlotShowsItsGoodsWhichOpenTheirDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val spike = openSlot(2)
        val pager = spike.findViewById<ViewPager>(R.id.spikeViewpager)
        settle { pager.withTextEnding("无线蓝牙耳机 降噪") != null }
        // Opening with slot type 2 must select pager index 1, the second page.
        assertEquals(1, pager.currentItem)
        // ViewPager keeps neighbouring pages alive, so the page holding the earbuds goods is
        // picked out among the fragments before checking that it has no goods from another slot.
        val page = spike.supportFragmentManager.fragments.first { it.view?.withTextEnding("无线蓝牙耳机 降噪") != null }.requireView()
        assertNull(page.withTextEnding("加厚羽绒服女冬季短款"))

        pager.withTextEnding("无线蓝牙耳机 降噪")!!.tap()
        val opened = shadowOf(spike).nextStartedActivity
        assertEquals(CpsGoodsDetailActivity::class.java.name, opened.component!!.className)
        val goods = opened.getParcelableExtra<GeneralJumpIntent>("cpsggi")!!
        assertEquals("JD" to 5003L, goods.firstString to goods.firstLong)
    }

    /**
     * The h240dp qualifier makes the screen short enough that the first page of goods overflows
     * and can scroll.
     */
    @Test
    @Config(qualifiers = "h240dp")
    fun scrollingToTheEndOfASlotsGoodsAsksForTheNextPage() {
        val server = StubServer.ensureStarted()
        UserPreferences.getInstance().token = server.sessions.open("1001")
        val spike = openSlot(2)
        settle { spike.findViewById<ViewPager>(R.id.spikeViewpager).withTextEnding("无线蓝牙耳机 降噪") != null }
        val list = spike.supportFragmentManager.fragments.first { it.view?.withTextEnding("无线蓝牙耳机 降噪") != null }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Counts spike-goods requests in the server log. It is a lambda so that each call
        // recounts.
        val asked = { server.log.count { it.contains("spike/getSpikeGoods") } }
        val before = asked()
        // If the list could not scroll, scrolling could never trigger the next page, so the test
        // would prove nothing.
        assertTrue(list.canScrollVertically(1))
        list.scrollBy(0, 5000)
        settle { asked() > before }
        // Exactly one more request, for example 1 before and 2 after, so reaching the end does not
        // fire duplicate page loads.
        assertEquals(before + 1, asked())
    }
}
