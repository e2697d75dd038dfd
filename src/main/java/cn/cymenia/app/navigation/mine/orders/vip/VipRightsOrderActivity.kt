/*
 * Hosts two VIP order tabs in a ViewPager linked to a TabLayout and uses no view model. initViews
 * sets up the status bar with ImmersionBar and builds VipOrderPagerAdapter with two titles. It
 * then attaches the adapter before linking the tabs and wires the back button. initFragments and
 * initData are left empty.
 */
package cn.cymenia.app.navigation.mine.orders.vip

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

import cn.rensatix.app.R
import cn.rensatix.app.VipRightsCloseListener
import cn.cymenia.app.base.ui.BaseSupportActivity

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

/**
 * @ClassName: VipRightsOrderActivity
 * @Description: VIP会员-尊享
 */
class VipRightsOrderActivity : BaseSupportActivity() {

    private lateinit var mVipOrderPagerAdapter: VipOrderPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_rights_order
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun bindViewModels(): Boolean {
        return false
    }

    override fun initFragments(bundle: Bundle?) {
        // do nothing
    }

    override fun initViews(bundle: Bundle?) {
        // The statusBarView placeholder is handed to ImmersionBar, and dark status bar icons are
        // requested.
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.statusBarView))
            .statusBarDarkFont(true)
            .init()

        mVipOrderPagerAdapter = VipOrderPagerAdapter(supportFragmentManager).apply {
            // The two titles set the page count at two.
            setTitles(arrayListOf<String>(getString(R.string.order_member_rights), getString(R.string.order_excellent)))
        }

        findViewById<ViewPager>(R.id.orderViewPager).run {
            adapter = mVipOrderPagerAdapter
            // The limit equals the page count, so both pages stay alive once created; count is
            // read after setTitles.
            offscreenPageLimit = mVipOrderPagerAdapter.count
        }
        // setupWithViewPager takes tab labels from getPageTitle, so the adapter must be attached
        // first.
        findViewById<TabLayout>(R.id.orderTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.orderViewPager))


        // Closing is delegated to VipRightsCloseListener, which receives this activity.
        findViewById<ImageView>(R.id.back).setOnClickListener(VipRightsCloseListener(this))
    }

    override fun initData() {
        // do nothing
    }

}
