package cn.cymenia.app.features.goods.ui

import android.app.Activity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoodsSpikeActivityTest {
    @Test
    fun theChosenSlotShowsItsGoodsWhichOpenTheirDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoodsSpikeActivity.start(host, 2)
        val spike = Robolectric.buildActivity(GoodsSpikeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = spike.findViewById<ViewPager>(R.id.spikeViewpager)
        settle { pager.withTextEnding("无线蓝牙耳机 降噪") != null }
        assertEquals(1, pager.currentItem)
        val page = spike.supportFragmentManager.fragments.first { it.view?.withTextEnding("无线蓝牙耳机 降噪") != null }.requireView()
        assertNull(page.withTextEnding("加厚羽绒服女冬季短款"))

        pager.withTextEnding("无线蓝牙耳机 降噪")!!.tap()
        val opened = shadowOf(spike).nextStartedActivity
        assertEquals(CpsGoodsDetailActivity::class.java.name, opened.component!!.className)
        val goods = opened.getParcelableExtra<GeneralJumpIntent>("cpsggi")!!
        assertEquals("JD" to 5003L, goods.firstString to goods.firstLong)
    }
}
