/*
 * Builds the "mine" tab screen as a single list whose rows are chosen by the class of each item
 * placed in a shared list. When the fragment becomes visible it registers one view binder per item
 * class, attaches the adapter and starts observing the view model's user-centre load.
 * applyUserInfo turns each result into rows, or into one retry row on failure, and ends the
 * pull-to-refresh spinner. A RefreshEvent from EventBus repeats the load, so the fragment stays
 * registered from onCreate until onDestroy.
 */
package cn.cymenia.app.navigation.mine.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AssetsClickCallback
import cn.rensatix.app.BannerListHolder
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.DialogDismissListener
import cn.rensatix.app.EmptyDataRetryCallback
import cn.rensatix.app.IncomeAssetsState
import cn.rensatix.app.LiveDataHelper
import cn.rensatix.app.MineMenuClickListener
import cn.rensatix.app.MineUpdateUiFunction
import cn.rensatix.app.R
import cn.rensatix.app.RechargeRenewalItem
import cn.rensatix.app.RefreshEvent
import cn.rensatix.app.Resource
import cn.rensatix.app.SubMenuItem
import cn.rensatix.app.SwipeRefreshCallback
import cn.rensatix.app.ToolItem
import cn.rensatix.app.ToolsClickCallback
import cn.rensatix.app.UserCenterData
import cn.rensatix.app.VipExclusiveClickCallback
import cn.rensatix.app.VipExclusiveItem
import cn.cymenia.app.base.ui.BaseMainFragment
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.app.navigation.mine.MineCoroutineVM
import cn.cymenia.app.navigation.mine.main.vb.MineBannerVB
import cn.cymenia.app.navigation.mine.main.vb.MineEmptyDataVB
import cn.cymenia.app.navigation.mine.main.vb.MineSubMenuVB
import cn.cymenia.app.navigation.mine.main.vb.MineToolsVB
import cn.cymenia.app.navigation.mine.main.vb.MineVipExclusiveVB
import cn.cymenia.app.navigation.mine.main.vb.MineVipUpgradeVB
import cn.cymenia.app.navigation.mine.main.vb.UserAssetsVB
import cn.cymenia.app.navigation.mine.main.vb.UserInfoVB
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.cymenia.domin.bean.EmptyData
import cn.cymenia.domin.bean.user.UserInfoBean
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.fragment_main_mine_new.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

/**
 *
 * @Description: 我的
 */
class MainNavMineFragmentNew : BaseMainFragment() {

    /**
     * Assigned in initViewModel; observeViewModel reads it, so the assignment must happen before
     * any load starts.
     */
    lateinit var mViewModel: MineCoroutineVM
    lateinit var mAdapter: MultiTypeAdapter
    /**
     * The adapter is handed this same list, so applyUserInfo edits it in place and then only needs
     * to notify the adapter.
     */
    lateinit var mItems: MutableList<Any>
    /**
     * Built once by buildExplainDialog and kept until something sets it back to null.
     */
    var dialog: CommonDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(): MainNavMineFragmentNew = MainNavMineFragmentNew()
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_mine_new

    /**
     * The provider is scoped to this fragment, so the same MineCoroutineVM instance is returned
     * for as long as the fragment lives.
     */
    override fun initViewModel(): ViewModel {
        val provider = ViewModelProvider(this).get(MineCoroutineVM::class.java)
        mViewModel = provider
        return mViewModel
    }

    /**
     * Only the message and setting views are routed here; clicks with any other id do nothing.
     */
    override fun onClickView(v: View) {
        when (v.id) {
            R.id.message -> startActivity(Intent(context, MessageActivity::class.java))
            R.id.setting -> startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        //监听下拉刷新
        swipeRefresh.setOnRefreshListener(SwipeRefreshCallback(this))
        // Each time the page becomes visible, a new adapter and an empty list replace the old
        // ones, and the data is loaded again.
        mAdapter = MultiTypeAdapter()
        mItems = mutableListOf()
        mAdapter.register(UserInfoBean::class, UserInfoVB())
        mAdapter.register(IncomeAssetsState::class, UserAssetsVB(assetsClickListener))
        mAdapter.register(ToolItem::class, MineToolsVB(toolsClickListener))
        mAdapter.register(BannerListHolder::class, MineBannerVB())
        mAdapter.register(SubMenuItem::class, MineSubMenuVB(subMenuClickListener))
        mAdapter.register(RechargeRenewalItem::class, MineVipUpgradeVB())
        mAdapter.register(VipExclusiveItem::class, MineVipExclusiveVB(vipExclusiveClickListener))
        mAdapter.register(EmptyData::class, MineEmptyDataVB(EmptyDataRetryCallback(this)))
        // This must follow all register calls, because an item whose class has no binder cannot be
        // shown.
        mAdapter.items = mItems
        recyclerView.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        //点击事件
        message.setOnClickListener(this)
        setting.setOnClickListener(this)
        observeViewModel()
    }

    //获取列表数据
    fun observeViewModel() {
        // The result of each load is passed to MineUpdateUiFunction, which holds this fragment.
        LiveDataHelper.observe(this, mViewModel.loadMineData(), MineUpdateUiFunction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so RefreshEvent can reach the fragment
        // for its whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        //阿里电商授权SDK销毁调用
        AlibcTradeSDK.destory()
        super.onDestroy()
    }

    //用户状态发生变化时刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserStatusChanged(event: RefreshEvent) {
        // Delivered on the main thread, so the reload and the view updates that follow run where
        // the views can be changed.
        observeViewModel()
    }

    override fun onImmersionInit() {
        super.onImmersionInit()
        immersionBar?.statusBarView(statusBarView)?.init()
    }

    //更新视图
    fun applyUserInfo(rd: Resource<UserCenterData>?) {
        // A null result also goes this way, because null code is not 0; the whole list becomes one
        // EmptyData row whose binder offers a retry.
        if (rd?.code != 0) {
            mItems.clear()
            mItems.add(EmptyData())
            mAdapter.notifyDataSetChanged()
            swipeRefresh.isRefreshing = false
            return
        }
        // With code 0 and null data, the list stays empty after this clear.
        mItems.clear()
        rd.data?.let {
            //用户信息
            it.userInfo?.let { info -> mItems.add(info) }
            //用户收益+资产
            if (it.userIncome != null && it.asset != null) {
                // The row needs both parts. With income present but asset null, no assets row is
                // added, and the order becomes user info, banner, sub-menu, VIP.
                mItems.add(IncomeAssetsState(it.userIncome!!, it.asset!!))
            }
            //轮播图
            it.advertisings?.let { list -> mItems.add(BannerListHolder(list)) }
            //子菜单入口
            mItems.add(SubMenuItem())
            //VIP专享菜单
            it.memberExclusives?.let { vips -> mItems.add(VipExclusiveItem(vips)) }
        }
        // The spinner is stopped on both the success path and the failure path.
        mAdapter.notifyDataSetChanged()
        swipeRefresh.isRefreshing = false
    }

    //收益说明弹窗
    fun buildExplainDialog(content: String) {
        // Only the first call builds the dialog. Later calls ignore their content while the dialog
        // stays non-null.
        if (dialog == null) {
            dialog =
                CommonDialog.Builder(context).setLayout(R.layout.dialog_income_explain_des)
                    .setText(R.id.desContent, content)
                    .setClickListener(R.id.desClose, DialogDismissListener(this))
                    .build()
        }
    }

    //资产点击回调
    private val assetsClickListener = AssetsClickCallback(this)

    //子菜单点击回调
    private val subMenuClickListener = MineMenuClickListener(this)

    //VIP专享菜单点击回调
    private val vipExclusiveClickListener = VipExclusiveClickCallback(this)

    //工具点击回调
    private val toolsClickListener = ToolsClickCallback(this)
}
