/*
 * Shows a pager of three child pages under a tab strip, with a status-bar view, a button that
 * opens the blogger homepage, and pull-to-refresh switched off. createViewModel supplies the
 * FindGoodsVM. onSupportVisible builds the pager adapter and links it to the tabs before calling
 * initTabs, which needs the tabs to exist already. The selected tab shows a bold custom TextView
 * and loses it when unselected, so only one tab at a time carries it.
 */
package cn.cymenia.app.navigation.circle

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AutoDisposeService
import cn.rensatix.app.HomeImageConsumer
import cn.rensatix.app.R
import cn.rensatix.app.ServiceLocator
import cn.cymenia.app.base.ui.BaseMainFragment
import cn.rensatix.app.getColorById
import cn.cymenia.app.navigation.circle.adapter.FindGoodsPagerAdapter
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import cn.cymenia.app.navigation.circle.vm.FindGoodsVM
import com.google.android.material.tabs.TabLayout
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import kotlinx.android.synthetic.main.fragment_main_findgoods.*

/**
 * 发现好物：发现好物 / 推荐好物 / 我的橱窗
 */
class MainNavFindGoodsFragment : BaseMainFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): MainNavFindGoodsFragment = MainNavFindGoodsFragment()
    }

    // Set only in createViewModel; reading it earlier throws.
    lateinit var mFindGoodsVM: FindGoodsVM

    private fun initTabs() {
        // setupWithViewPager selects the first tab before the listener below is added, so that tab
        // never gets onTabSelected and its bold view is set here; with no tabs this is skipped.
        if (findGoodsTabLayout.tabCount > 0) {
            findGoodsTabLayout.getTabAt(0)?.let {
                it.customView = createTabView(findGoodsTabLayout.getTabAt(0))
            }
        }
        // 选中的标签显示加粗的自定义标题
        findGoodsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Removing the custom view lets the tab fall back to its own default title.
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView = createTabView(tab)
            }
        })
    }

    override fun createViewModel(): ViewModel? {
        mFindGoodsVM = ViewModelProvider(this).get(FindGoodsVM::class.java)
        return mFindGoodsVM
    }

    // Replaced with a new adapter on every onSupportVisible call.
    lateinit var mFindGoodsAdapter: FindGoodsPagerAdapter

    override fun getLayoutId() = R.layout.fragment_main_findgoods

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        mFindGoodsAdapter = FindGoodsPagerAdapter(childFragmentManager)
        mFindGoodsAdapter.titles = arrayOf("发现好物", "推荐好物", "我的橱窗").toList()
        findGoodsViewPager.adapter = mFindGoodsAdapter
        // The limit equals the page count, three here, so every page stays alive and switching
        // tabs does not recreate them.
        findGoodsViewPager.offscreenPageLimit = mFindGoodsAdapter.count
        // Creates one tab per page from the adapter titles; this must come after the adapter is
        // set and before initTabs.
        findGoodsTabLayout.setupWithViewPager(findGoodsViewPager)
        toHomePage.setOnClickListener(this)
        swipeRefresh.isEnabled = false
        initTabs()
        // The HomeImageConsumer subscription is disposed when this fragment reaches ON_DESTROY.
        ServiceLocator.getService(AutoDisposeService::class.java)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(HomeImageConsumer(this))
    }



    override fun onImmersionInit() {
        immersionBar?.statusBarView(statusBarView)
            ?.statusBarDarkFont(true)
            ?.init()
    }

    override fun onClickView(v: View) {
        when (v.id) {
            me.jessyan.peach.shop.R.id.toHomePage -> context?.let { ctx ->
                BloggerHomepageActivity.launch(ctx, null)
            }
        }
    }

    // Returns null when the fragment has no context; a null tab gives a view with no text.
    fun createTabView(tab: TabLayout.Tab?): TextView? {
        return context?.let { ctx ->
            TextView(ctx).apply {
                textSize = 18F
                text = tab?.text
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                setTextColor(getColorById(R.color.colorPrimary))
            }
        }
    }

}
