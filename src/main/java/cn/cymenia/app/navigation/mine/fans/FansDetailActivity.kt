/*
 * Hosts the fans screen: a three-tab ViewPager of FansFragment pages, with a search button in the
 * top bar. Callers open it through start, which passes a rank type, and a rank type of 3 opens on
 * the third tab.
 */
package cn.cymenia.app.navigation.mine.fans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.ArrayUtils
import cn.rensatix.app.FansSearchOpener
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportActivity
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.QMUITopBar

class FansDetailActivity : BaseSupportActivity() {

    companion object {
        const val EXTRA_RANK_TYPE = "ranktype"

        /**
         * rankType is stored under EXTRA_RANK_TYPE and read back in initViews; a missing extra
         * reads as 0, which keeps the first tab.
         */
        fun start(context: Context, rankType: Int) {
            context.startActivity(Intent(context, FansDetailActivity::class.java).apply {
                putExtra(EXTRA_RANK_TYPE, rankType)
            })
        }
    }

    lateinit var pagerAdapter: FansPagerAdapter

    override fun createViewModel(): ViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_fans_detail
    }

    override fun getTitleRes(): Int {
        return R.string.title_fans
    }

    override fun initViews(state: Bundle?) {
        pagerAdapter = FansPagerAdapter(supportFragmentManager)
        // These titles fix the page count at three, and FansPagerAdapter turns positions 0, 1 and
        // 2 into fan types "1", "2" and "3".
        pagerAdapter.titles = ArrayUtils.asList(
            "出单",
            "推粉",
            "邀请中"
        )
        findViewById<ViewPager>(R.id.fansViewPager).adapter = pagerAdapter
        // Because the limit equals the page count, all three fragments stay created while the user
        // swipes between tabs.
        findViewById<ViewPager>((R.id.fansViewPager)).offscreenPageLimit = pagerAdapter.count
        findViewById<TabLayout>((R.id.fansTabLayout)).setupWithViewPager(
            findViewById<ViewPager>(R.id.fansViewPager)
        )
        findViewById<QMUITopBar>(R.id.topBar).addRightImageButton(
            R.drawable.ic_search_24dp,
            R.id.qmui_topbar_pdd_search_id
        ).setOnClickListener(
            FansSearchOpener(
                this,
            )
        )

        // Example: start(context, 3) selects index 2, the "邀请中" tab, whose fragment uses type "3".
        if (intent.getIntExtra(EXTRA_RANK_TYPE, 0) == 3) {
            findViewById<ViewPager>(R.id.fansViewPager).currentItem = 2
        }
    }

    override fun initData() {

    }

    override fun initFragments(state: Bundle?) {

    }
}
