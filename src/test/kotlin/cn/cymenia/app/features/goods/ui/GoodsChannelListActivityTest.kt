/*
 * Checks a goods channel screen opened through its start helper with the key MEISHI and the title
 * 美食. The screen must list only that channel's goods from the stub server. Tapping one must launch
 * the CPS detail, carrying the goods id in its GeneralJumpIntent extra.
 */
package cn.cymenia.app.features.goods.ui

import android.app.Activity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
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
class GoodsChannelListActivityTest {
    @Test
    fun aChannelListsItsGoodsWhichOpenTheirDetail() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoodsChannelListActivity.start(host, "MEISHI", "美食")
        val channel = Robolectric.buildActivity(GoodsChannelListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val screen = channel.window.decorView
        settle { screen.withTextEnding("砂糖橘 5 斤装") != null }
        // A goods from another channel must be absent, which shows the list is filtered by the
        // channel key.
        assertNull(screen.withTextEnding("加厚羽绒服女冬季短款"))
        screen.withTextEnding("砂糖橘 5 斤装")!!.tap()
        val detail = shadowOf(channel).nextStartedActivity
        assertEquals(CpsGoodsDetailActivity::class.java.name, detail.component!!.className)
        // The detail reads its goods from the extra keyed "cpsggi", and 5006 is the stub id of the
        // tapped goods.
        assertEquals(5006L, detail.getParcelableExtra<GeneralJumpIntent>("cpsggi")!!.firstLong)
    }
}
