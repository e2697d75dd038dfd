/*
 * Shows flash-sale time slots as tabs over a ViewPager of pages. initData asks SpikeActivityVM for
 * the time line, and on a Resource2.Success setupPages builds the adapter and links the TabLayout
 * to the pager. It then gives each tab a custom view with time and status text and opens the slot
 * whose type matches the EXTRA_TYPE extra. tabListener drives the selection highlighting;
 * setupPages adds it and onDestroy removes it.
 */
package cn.cymenia.app.features.goods.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.R
import cn.rensatix.app.Resource2
import cn.rensatix.app.getColorById
import cn.rensatix.app.toDisplayText
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.goods.adapter.SpikePagerAdapter
import cn.cymenia.app.features.goods.vm.SpikeActivityVM
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

class GoodsSpikeActivity : BaseSupportActivity() {


    private lateinit var mSpikeActivityVM: SpikeActivityVM
    private lateinit var mPagerAdapter: SpikePagerAdapter
    private var currentPosition = 0
    /**
     * Gives the selected tab's custom view the spike_text_bg background and clears it from the tab
     * that loses selection. The safe calls skip tabs that have no custom view.
     */
    private val tabListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.setBackgroundResource(R.drawable.spike_text_bg)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.background = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_spike
    }

    override fun bindViewModels(): Boolean {
        return false
    }

    override fun createViewModel(): ViewModel? {
        // Stores the view model for initData, which calls loadTimeLine on it, so this must run
        // before initData.
        mSpikeActivityVM = ViewModelProvider(this).get(SpikeActivityVM::class.java)
        return mSpikeActivityVM
    }

    override fun onDestroy() {
        findViewById<TabLayout>(R.id.tabSpike).removeOnTabSelectedListener(tabListener)
        super.onDestroy()
    }

    override fun initFragments(savedInstanceState: Bundle?) {
    }

    override fun initData() {

        mSpikeActivityVM.loadTimeLine()
            .observe(this,
                Observer { if (it is Resource2.Success) setupPages(it.data) })
    }

    override fun initViews(savedInstanceState: Bundle?) {

        findViewById<View>(R.id.statusBarView).setBackgroundColor(getColorById(R.color.colorPrimaryDark))
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.statusBarView))
            .statusBarDarkFont(false)
            .init()

        findViewById<TextView>(R.id.back).setOnClickListener { finish() }

    }


    private fun setupPages(timeLines: List<FlashSaleTimeLineBean>) {
        mPagerAdapter = SpikePagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.spikeViewpager).adapter = mPagerAdapter
        mPagerAdapter.titles = timeLines as ArrayList<FlashSaleTimeLineBean>
        findViewById<TabLayout>(R.id.tabSpike).addOnTabSelectedListener(tabListener)
        findViewById<TabLayout>(R.id.tabSpike).setupWithViewPager(findViewById<ViewPager>(R.id.spikeViewpager))
        // A missing extra gives -1, and any value of 0 or below opens the first page.
        val type = intent.getIntExtra(EXTRA_TYPE, -1)
        if (type > 0) {
            // Every matching entry overwrites currentPosition, so the last match wins. With types
            // 3, 5 and 7 and an extra of 5, the position becomes 1. With no match, currentPosition
            // keeps its prior value.
            for (i in timeLines) {
                if (i.type != null && i.type == type) {
                    currentPosition = timeLines.indexOf(i)
                }
            }
        } else {
            currentPosition = 0
        }
        for (i in 0..mPagerAdapter.count) {
            val tab = findViewById<TabLayout>(R.id.tabSpike)
                .getTabAt(i)
            tab?.setCustomView(R.layout.tab_spike)
            val custom = tab?.customView
            // Highlights the start tab directly. When currentPosition is 0, the later
            // setCurrentItem causes no selection change, so tabListener would not color this tab.
            if (i == currentPosition && custom != null) {
                custom.setBackgroundResource(R.drawable.spike_text_bg)
            }
            custom?.findViewById<TextView>(R.id.spikeTime)
                ?.setText(timeLines[i].timer.toDisplayText())
            custom?.findViewById<TextView>(R.id.spikeStatus)
                ?.setText(timeLines[i].desc.toDisplayText())
        }
        // Keeps every page alive once it is created, so switching slots does not rebuild their
        // fragments.
        findViewById<ViewPager>(R.id.spikeViewpager)
            .setOffscreenPageLimit(mPagerAdapter.count)
        findViewById<ViewPager>(R.id.spikeViewpager)
            .setCurrentItem(currentPosition)

    }

    companion object {
        private const val EXTRA_TYPE = "gsct"
        fun start(context: Context, type: Int) {
            val intent = Intent(context, GoodsSpikeActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }
}
