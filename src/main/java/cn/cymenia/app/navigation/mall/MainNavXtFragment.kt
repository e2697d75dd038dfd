/*
 * Hosts the mall tab strip and its pager, with check-in, message and search shortcuts above it.
 * Each time the fragment becomes visible it builds MainMallPagerAdapter, binds it to mallTab, sets
 * the tab icons, selects the tab held in pendingIndex and wires the click handlers. EventBus stays
 * registered from onCreate to onDestroy, and its events update the unread badge or pick a tab by
 * platform code. Before the pager exists, a requested tab is parked in pendingIndex; once
 * pagerReady is set, the pager is moved directly. The selected tab is scaled up and bolded, and
 * the tab being left is reset.
 */
package cn.cymenia.app.navigation.mall

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import cn.rensatix.app.Analytics
import cn.rensatix.app.AutoDisposeService
import cn.rensatix.app.ClockInObserver
import cn.rensatix.app.MainObserver
import cn.rensatix.app.UnReadMsg
import cn.cymenia.app.base.ui.BaseMainFragment
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.rensatix.app.tintDrawable
import cn.rensatix.app.toDrawableById
import cn.rensatix.app.withAlpha
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_main_nav_mall.*
import me.jessyan.peach.shop.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainNavXtFragment : BaseMainFragment() {
    /**
     * Lazy so that one instance is both added in onSupportVisible and removed in onDestroyView; a
     * fresh object would never be removed.
     */
    private val tabListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                resetTab(tab?.view)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Keeps pendingIndex in step with the user's choice, so rebuilding the pager in
                // onSupportVisible restores the last selected tab. A null tab leaves the index
                // unchanged.
                pendingIndex = tab?.position ?: pendingIndex
                emphasizeTab(tab?.view)
            }
        }
    }
    /**
     * Becomes true in onSupportVisible and is never set back. selectItem reads it to choose
     * between moving the pager and storing pendingIndex.
     */
    private var pagerReady = false

    private var pendingIndex: Int = 0

    private lateinit var vpAdapter: MainMallPagerAdapter

    private var clockInObserver: ClockInObserver? = null

    private val mainObserver by lazy { MainObserver(this) }

    override fun getLayoutId() = cn.rensatix.app.R.layout.fragment_main_nav_mall

    override fun onClickView(v: View) {
        when (v.id) {
            // Removes the previous ClockInObserver before registering a new one, so repeated taps
            // leave only one attached to the check-in LiveData. The fragment is its lifecycle
            // owner.
            R.id.checkInView -> context?.let { activity ->
                clockInObserver?.let { Analytics.instance().checkInLiveData().removeObserver(it) }
                val observer = ClockInObserver(activity).also { clockInObserver = it }
                Analytics.instance().checkInLiveData().observe(this, observer)
            }
            R.id.messageView -> {
                context?.let { startActivity(Intent(it, MessageActivity::class.java)) }
            }
            R.id.searchViewBtn, R.id.searchView -> {
                context?.let { ctx -> SearchActivity.start(ctx) }
            }

        }
    }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        pagerReady = true
        // Tints the left compound drawable (index 0) of the search field grey at 50% alpha.
        searchView
            ?.compoundDrawables
            ?.get(0)
            ?.let {
                it.tintDrawable(Color.parseColor("#707070").withAlpha(0.5f))
            }
        vpAdapter = MainMallPagerAdapter(childFragmentManager)
        mallViewPager
            .adapter = vpAdapter
        mallViewPager
            .offscreenPageLimit = vpAdapter.count
        mallTab
            .setupWithViewPager(mallViewPager)
        // Applies a tab requested by selectItem before the fragment was visible.
        mallViewPager.currentItem = pendingIndex
        for (i in 0 until vpAdapter.count) {
            mallTab.getTabAt(i)?.icon = vpAdapter.iconResIds[i].toDrawableById()
        }
        // The listener is attached after the initial selection, so it never sees that selection;
        // emphasizeTab below applies the styling by hand.
        mallTab
            .addOnTabSelectedListener(tabListener)
        emphasizeTab(
            mallTab
                .getTabAt(pendingIndex)?.view
        )
        checkInView
            .setOnClickListener(this)

        messageView
            .setOnClickListener(this)

        searchView
            .setOnClickListener(this)
        searchViewBtn
            .setOnClickListener(this)
        Analytics.instance().checkInLiveData().observe(this, mainObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, so events can arrive while the view is gone; the
        // subscribers reach views through safe calls for that reason.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe call because the synthetic view reference can already be null here.
        mallTab?.removeOnTabSelectedListener(tabListener)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMsg(event: UnReadMsg) {
        messageView
            ?.setNumOfMessage(event.unreadCount)
    }

    // Maps the shop platform code to its tab position; unknown codes fall back to the first tab.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectItem(event: AutoDisposeService) {
        // Example: platform "JD" gives 1. If the pager is ready, tab 1 is shown and the tab
        // listener then updates pendingIndex. Otherwise 1 is stored and applied when the fragment
        // becomes visible.
        val pend = when (event.platform) {
            "TB" -> 0
            "JD" -> 1
            "PD" -> 2
            "VS" -> 3
            else -> 0
        }
        if (pagerReady) {
            mallViewPager
                ?.currentItem =
                pend
        } else pendingIndex = pend
    }


    override fun onImmersionInit() {
        super.onImmersionInit()
        // Uses xtStatusBarView as the status bar spacer and switches to dark status bar icons.
        immersionBar?.statusBarView(xtStatusBarView)?.statusBarDarkFont(
            true
        )?.init()
    }

    /**
     * Scales the tab to 120% over 100 ms and bolds its first TextView child, if any. resetTab
     * reverses this, back to 100% and the default typeface.
     */
    private fun emphasizeTab(view: TabLayout.TabView?) {
        view?.let {
            it.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(100L)
                .start()
            (it.children.filter { child -> child is TextView }.toList().getOrNull(0) as? TextView)
                ?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    private fun resetTab(view: TabLayout.TabView?) {
        view?.let {
            it.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(100L)
                .start()
            (it.children.filter { child -> child is TextView }.toList().getOrNull(0) as? TextView)
                ?.typeface = Typeface.DEFAULT
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MainNavXtFragment()
    }

}
