/*
 * Builds the bottom-tab screen: five tab fragments share one container, a five-item bottom bar
 * mirrors them, and currentPosition records which tab is visible. On first creation the fragments
 * are created and loaded with the home tab shown. After recreation the restored instances are
 * found again by class and put back into the fragments array. Tab changes arrive through the bar's
 * selection listener or as IntWrapper events on EventBus. The event handler shows the target tab,
 * hides the previous one and moves the bar's selection to match. The EventBus subscription starts
 * in onActivityCreated and ends in onDestroy.
 */
package cn.cymenia.app.navigation

import android.os.Bundle
import cn.rensatix.app.IntWrapper
import me.yokeyword.fragmentation.ISupportFragment
import cn.rensatix.app.MainTabSelectedListener
import me.majiajie.pagerbottomtabstrip.NavigationController
import cn.rensatix.app.OnTabSelectedListener
import cn.rensatix.app.R
import org.greenrobot.eventbus.Subscribe
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.rensatix.app.getColorById
import cn.cymenia.app.navigation.circle.MainNavFindGoodsFragment
import cn.cymenia.app.navigation.home.MainNavHomeFragment
import cn.cymenia.app.navigation.mall.MainNavXtFragment
import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.app.widget.nav.SpecialTab
import cn.cymenia.app.widget.nav.SpecialTabRound
import kotlinx.android.synthetic.main.fragment_main.*
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class MainFragment : BaseSupportFragment() {

    /**
     * Index of the visible tab. It starts at TAB_HOME to match the bar's first selection and the
     * fragment that loadMultipleRootFragments shows.
     */
    private var currentPosition = 0
    private var bottomBar: NavigationController? = null
    /**
     * One slot per tab, indexed by the TAB_ constants. The slots stay null until onActivityCreated
     * fills them.
     */
    private val fragments = arrayOfNulls<BaseSupportFragment>(5)

    private var tabSelectedListener: OnTabSelectedListener = MainTabSelectedListener(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be registered before any navigation event can arrive; onDestroy removes it.
        EventBus.getDefault().register(this)
        if (savedInstanceState == null) {
            fragments[TAB_HOME] = MainNavHomeFragment.newInstance()
            fragments[TAB_MALL] = MainNavXtFragment.newInstance()
            fragments[TAB_MEMBER] = MainNavMemberFragment.newInstance()
            fragments[TAB_DISCOVERY] = MainNavFindGoodsFragment.newInstance()
            fragments[TAB_MINE] = MainNavMineFragment.newInstance()
            // The 0 picks the home fragment as the one shown; the other four are added hidden.
            loadMultipleRootFragments(
                R.id.fl_main_container, 0,
                fragments[TAB_HOME]!!,
                fragments[TAB_MALL]!!,
                fragments[TAB_MEMBER]!!,
                fragments[TAB_DISCOVERY]!!,
                fragments[TAB_MINE]!!
            )
        } else {
            // 取回已恢复的子 Fragment
            val homeFragment: MainNavHomeFragment? = findChildFragment(MainNavHomeFragment::class.java)
            // The other four are only looked up when home is found. If home is missing, every slot
            // stays null.
            if (homeFragment != null) {
                fragments[TAB_HOME] = homeFragment
                val discoveryFragment: MainNavXtFragment? = findChildFragment(MainNavXtFragment::class.java)
                if (discoveryFragment != null) {
                    fragments[TAB_MALL] = discoveryFragment
                }
                val memberFragment: MainNavMemberFragment? = findChildFragment(MainNavMemberFragment::class.java)
                if (memberFragment != null) {
                    fragments[TAB_MEMBER] = memberFragment
                }
                val findGoodsFragment: MainNavFindGoodsFragment? = findChildFragment(MainNavFindGoodsFragment::class.java)
                if (findGoodsFragment != null) {
                    fragments[TAB_DISCOVERY] = findGoodsFragment
                }
                val notificationFragment: MainNavMineFragment? = findChildFragment(MainNavMineFragment::class.java)
                if (notificationFragment != null) {
                    fragments[TAB_MINE] = notificationFragment
                }
            }
        }

        // Item order sets each bar position, so it must follow TAB_HOME through TAB_MINE for
        // setSelect to pick the matching item.
        bottomBar = bottomNavigation.custom()
                .addItem(createTab(R.drawable.ic_home_normal, R.drawable.ic_home_pressed, getString(R.string.nav_title_home)))
                .addItem(createTab(R.drawable.ic_mall_normal, R.drawable.ic_mall_pressed, getString(R.string.nav_title_mall)))
                .addItem(createTab(R.drawable.ic_vip_normal, R.drawable.ic_vip_pressed, getString(R.string.nav_title_member)))
                .addItem(createTab(R.drawable.ic_discovery_normal, R.drawable.ic_discovery_pressed, getString(R.string.nav_title_discovery)))
                .addItem(createTab(R.drawable.ic_mine_normal, R.drawable.ic_mine_pressed, getString(R.string.nav_title_mine)))
                .build()
        bottomBar?.let {
            it.setSelect(0)
            it.addTabItemSelectedListener(tabSelectedListener)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread; values outside 0 to 4 match no branch and change nothing.
     * Example: with currentPosition 1 and value 3, the mall tab is hidden, discovery is shown,
     * currentPosition becomes 3 and the bar selects item 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedNavMsg(navEvent: IntWrapper) {
        when(navEvent.value) {
            0 -> {
                showHideFragment(TAB_HOME, currentPosition)
                currentPosition = TAB_HOME
                bottomBar?.setSelect(TAB_HOME)
            }
            1 -> {
                showHideFragment(TAB_MALL, currentPosition)
                currentPosition = TAB_MALL
                bottomBar?.setSelect(TAB_MALL)
            }
            2 -> {
                showHideFragment(TAB_MEMBER, currentPosition)
                currentPosition = TAB_MEMBER
                bottomBar?.setSelect(TAB_MEMBER)
            }
            3 -> {

                showHideFragment(TAB_DISCOVERY, currentPosition)
                currentPosition = TAB_DISCOVERY
                bottomBar?.setSelect(TAB_DISCOVERY)
            }
            4 -> {

                showHideFragment(TAB_MINE, currentPosition)
                currentPosition = TAB_MINE
                bottomBar?.setSelect(TAB_MINE)
            }
        }
    }


    private fun createRoundTab(normalRes: Int, pressedRes: Int, title: String): BaseTabItem {
        val roundTab = SpecialTabRound(context)
        roundTab.initialize(normalRes, pressedRes, title)
        roundTab.setTextDefaultColor(getColorById(R.color.colorBlack))
        roundTab.setTextCheckedColor(getColorById(R.color.colorPrimary))
        return roundTab
    }

    /**
     * Text is black by default and colorPrimaryDark when checked; createRoundTab builds a round
     * tab the same way but uses colorPrimary.
     */
    private fun createTab(normalRes: Int, pressedRes: Int, title: String): BaseTabItem {
        val tab = SpecialTab(context)
        tab.initialize(normalRes, pressedRes, title)
        tab.setTextDefaultColor(getColorById(R.color.colorBlack))
        tab.setTextCheckedColor(getColorById(R.color.colorPrimaryDark))
        return tab
    }


    /**
     * show fragment
     * @param showIndex index of show fragment
     * @param hideIndex index of hide fragment
     */
    private fun showHideFragment(showIndex: Int, hideIndex: Int) {
        // When the previous tab is home, only the target is passed to the one-argument overload,
        // and its slot must hold a fragment or the cast throws. Otherwise a null slot on either
        // side returns without switching. Example: (2, 0) takes the first branch and (0, 3) the
        // second.
        if (hideIndex == 0) {
            showHideFragment(fragments[showIndex] as ISupportFragment)
        } else {
            showHideFragment(fragments[showIndex] ?: return, fragments[hideIndex] ?: return)
        }
    }

    /**
     * Pushes the target on top of this fragment through the fragmentation stack instead of
     * switching tabs.
     */
    fun showFragment(targetFragment: BaseSupportFragment) {
        start(targetFragment)
    }

    override fun getLayoutId() = R.layout.fragment_main



    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Tab indices shared by the fragments array, the bar's item order and the event values 0
         * to 4.
         */
        const val TAB_HOME = 0x0
        const val TAB_MALL = 0x1
        const val TAB_MEMBER = 0x2
        const val TAB_DISCOVERY = 0x3
        const val TAB_MINE = 0x4
        @JvmStatic
        fun newInstance() = MainFragment()
    }
}
