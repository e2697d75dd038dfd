/*
 * Order screen with two tabs, "self purchase" and "make money", shown in a ViewPager linked to a
 * TabLayout, plus a filter popup opened from the filterExpand text. It has no view model.
 * initViews sets up the status bar, pager, tabs and click handling, and clicks reach onClickSafe
 * because the activity itself is registered as the listener.
 */
package cn.cymenia.app.navigation.mine.orders

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

import cn.rensatix.app.CloseActivityClickListener
import cn.rensatix.app.FilterDismissListener
import cn.rensatix.app.FilterPopup
import cn.rensatix.app.OrderFilterListener
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportActivity

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

class OrderActivity : BaseSupportActivity() {
    private lateinit var pagerAdapter: OrderPagerAdapter
    private var filterPopup : FilterPopup? = null
    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val NO_SELECTION = -1
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    /**
     * No view model is created, so there is nothing to bind.
     */
    override fun bindViewModels(): Boolean {
        return false
    }

    override fun initViews(savedInstaceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.statusBarView))
            .statusBarDarkFont(true)
            .init()
        // The activity is the listener, so this click arrives in onClickSafe.
        findViewById<TextView>(R.id.filterExpand).setOnClickListener(this)
        pagerAdapter = OrderPagerAdapter(supportFragmentManager)
        pagerAdapter.titles = arrayListOf(
            getString(R.string.order_self_purchase),
           getString(R.string.order_make_money)
        )
        findViewById<ViewPager>(R.id.orderViewPager).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.orderViewPager).offscreenPageLimit = pagerAdapter.count          //设置加载集合长度，防止切换导致fragment销毁
        findViewById<TabLayout>(R.id.orderTabLayout).setupWithViewPager(findViewById(R.id.orderViewPager))
        findViewById<ImageView>(R.id.back).setOnClickListener(CloseActivityClickListener(this))
    }

    override fun initFragments(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    override fun onClickSafe(v: View?) {
        // Any other view id is ignored.
        if(v?.id == me.jessyan.peach.shop.R.id.filterExpand){
            showFilterPopup()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order
    }

    private fun showFilterPopup(){
        // The popup is created on the first tap and reused afterwards.
        if(filterPopup == null){
            filterPopup =
                FilterPopup(this)
        }

        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
        // drawable. Level 10000 is the top of Drawable's 0 to 10000 level range. The same array is
        // then passed to both listeners below.
        val drawable: Array<Drawable?> = findViewById<TextView>(R.id.filterExpand).compoundDrawables    // 下拉动画
        if (drawable[2] != null) {
            drawable[2]!!.level = 10000
        }
        filterPopup?.show(findViewById<TextView>(R.id.filterExpand))
        filterPopup?.setBackgroundAlpha(0.2f)

        // Listeners are set again on every show and replace the earlier ones.
        filterPopup?.setOnFilterListener(OrderFilterListener(this,drawable))
        filterPopup?.getPopupWindow()?.setOnDismissListener(FilterDismissListener(drawable))
    }

}
