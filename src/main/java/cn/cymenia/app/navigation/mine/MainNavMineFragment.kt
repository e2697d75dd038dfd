/*
 * Shows the user's "mine" page: income and asset figures, a profile card styled by membership
 * grade, a top banner and a list of tool entries, and sends taps on them to other screens.
 * createViewModels builds five view models. loadData subscribes to fetches from three of them and
 * hands each Resource to bindAssets, bindUserInfo or bindMineTools, and each of these uses the
 * data only when status is 0. Pull-to-refresh and a status-0 UserStatusEvent run the full load
 * again, while status 1 reloads only user info. Several taps start a one-off fetch whose observer
 * picks the destination, and EventBus events reach the fragment from onCreate until onDestroy.
 */
package cn.cymenia.app.navigation.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.Analytics
import com.bumptech.glide.Glide
import cn.rensatix.app.AppLog
import cn.rensatix.app.MineBannerClickListener
import cn.rensatix.app.BannerImageLoader
import cn.rensatix.app.ClipboardHelper
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.CouponObserver
import com.bumptech.glide.request.RequestOptions
import cn.rensatix.app.IntWrapper
import cn.rensatix.app.IntegralObserver
import cn.rensatix.app.MineLinkObserver
import cn.rensatix.app.MineRepository
import cn.rensatix.app.MineSettingClickListener
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.Resource
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cn.rensatix.app.SvipObserver
import cn.rensatix.app.UnReadMsg
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.UserStatusEvent
import cn.rensatix.app.VoucherObserver
import cn.cymenia.app.base.ui.BaseMainFragment
import cn.rensatix.app.colorById
import cn.rensatix.app.getDrawableById as drawableById
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.rensatix.app.gone
import cn.rensatix.app.invisible
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity
import cn.cymenia.app.navigation.mine.fans.MyFansActivity
import cn.cymenia.app.navigation.mine.feedback.FeedbackActivity
import cn.cymenia.app.navigation.mine.growthScore.GrowthScroreActivity
import cn.cymenia.app.navigation.mine.income.IncomeViewModel
import cn.cymenia.app.navigation.mine.incomext.XtIncomeDetailActivity
import cn.cymenia.app.navigation.mine.incomext.XtIncomeMonthDetailActivity
import cn.cymenia.app.navigation.mine.invite.InviteFriendsActivity
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.cymenia.app.navigation.mine.orders.OrderSummaryActivity
import cn.cymenia.app.navigation.mine.orders.vip.VipRightsOrderActivity
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity
import cn.rensatix.app.safeString
import cn.rensatix.app.showToastById
import cn.rensatix.app.subscribeNetState
import cn.rensatix.app.tintDrawable
import cn.rensatix.app.getTypeface
import cn.rensatix.app.visible
import cn.cymenia.domin.bean.common.MineToolsBean
import cn.cymenia.domin.bean.common.UserToolsSOList
import cn.cymenia.domin.bean.user.AssetBean
import cn.cymenia.domin.bean.user.UserInfoBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.youth.banner.Banner
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passing `this` to setOnClickListener only compiles because the base class is a
 * View.OnClickListener. The tool list's clicks come in through onItemClick instead, because this
 * class implements MineToolsAdapter.OnItemClickListener.
 */
class MainNavMineFragment : BaseMainFragment(), MineToolsAdapter.OnItemClickListener {


    /**
     * Item binder for UserToolsSOList rows. initViews registers it into mAdapter and points its
     * clicks back at onItemClick.
     */
    private lateinit var mMineToolsAdapter: MineToolsAdapter
    /**
     * Adapter of the tools RecyclerView. bindMineTools swaps its whole item list at once and then
     * calls notifyDataSetChanged.
     */
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Assigned in createViewModels, so loadData cannot run safely before that override has been
     * called.
     */
    private lateinit var mAssetViewModel: AssetViewModel

    /**
     * Holds the open explanation dialog. showIncomeExplain checks it to avoid building a second
     * one, and the dialog's close button sets it back to null.
     */
    private var explainDialog: CommonDialog? = null

    /**
     * Builds a dialog only when none is held. While one is open, further calls do nothing and
     * their content is dropped; for example, two quick taps on the help icon give a single dialog.
     */
    private fun showIncomeExplain(content: String) {
        if (explainDialog == null) {
            explainDialog = CommonDialog.Builder(context)
                    .setLayout(R.layout.dialog_income_explain_des)
                    .setText(R.id.desContent, content)
                    .setClickListener(R.id.desClose) {
                        // Dismiss first, then clear the reference. Clearing it is what lets the
                        // next showIncomeExplain call build a fresh dialog.
                        explainDialog?.dismiss()
                        explainDialog = null
                    }
                    .setStyle(0).show()
        }

    }

    /**
     * Created in createViewModels along with the others. Within the code here it is only added to
     * the returned list.
     */
    private lateinit var mIncomeViewModel: IncomeViewModel
    /**
     * Source of fetchUserInfo, which loadData uses for both TYPE_ALL and TYPE_USER_INFO.
     */
    private lateinit var mUserInfoViewModel: UserInfoViewModel

    /**
     * Source of fetchMineTools, which feeds the banner and the tools list through bindMineTools.
     */
    private lateinit var mMainMineVM: MainMineVM
    /**
     * Used only on an integral tap: fetchIntegralMall is observed with IntegralObserver.
     */
    private lateinit var mIntegralVM: IntegralMallVM

    /**
     * Each ViewModelProvider(this) lookup is scoped to this fragment, so the same instances come
     * back while the fragment's ViewModelStore lives. Besides returning the list, this override
     * assigns the lateinit fields that loadData and onClickView depend on.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val viewModels = arrayListOf<ViewModel>()
        mAssetViewModel = ViewModelProvider(this).get(AssetViewModel::class.java)
        viewModels.add(mAssetViewModel)
        mIncomeViewModel = ViewModelProvider(this).get(IncomeViewModel::class.java)
        viewModels.add(mIncomeViewModel)
        mUserInfoViewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        viewModels.add(mUserInfoViewModel)

        mMainMineVM = ViewModelProvider(this).get(MainMineVM::class.java)
        viewModels.add(mMainMineVM)

        mIntegralVM = ViewModelProvider(this).get(IntegralMallVM::class.java)
        viewModels.add(mIntegralVM)
        return viewModels
    }

    /**
     * This runs once, when the fragment is first shown. Listeners are set and
     * loadData(TYPE_ALL) fetches everything. The progress shown here is only dismissed in
     * bindMineTools, on both its branches.
     */
    override fun onSupportVisible(state: Bundle?) {
        // super runs before any view lookups. From here on the method uses requireView(), which
        // throws if the view does not exist yet.
        super.onSupportVisible(state)
        showProgress()
        // Selecting a TextView is what lets marquee ellipsizing scroll, if the layout uses it for
        // this notice.
        requireView().findViewById<TextView>(R.id.mine_notify).isSelected = true
        // A pull reloads all three data sets. The spinner is turned off only in bindUserInfo, on
        // both its success and failure paths.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { loadData(TYPE_ALL) }
        // One typeface object is shared by the six numeric text views that bindAssets fills.
        val typeFace = getTypeface()
        requireView().findViewById<TextView>(R.id.incomeTotal).typeface = typeFace
        requireView().findViewById<TextView>(R.id.todayOnlineCommission).typeface = typeFace
        requireView().findViewById<TextView>(R.id.monthOnlineCommission).typeface = typeFace
        requireView().findViewById<TextView>(R.id.red_packet_Num).typeface = typeFace
        requireView().findViewById<TextView>(R.id.coin_Num).typeface = typeFace
        requireView().findViewById<TextView>(R.id.coupon_Num).typeface = typeFace
        //活跃度
        requireView().findViewById<TextView>(R.id.activeScore).setOnClickListener(this)
        //点击消息
        requireView().findViewById<RelativeLayout>(R.id.notifyRL).setOnClickListener(this)
        //点击 我的订单
        requireView().findViewById<TextView>(R.id.orders).setOnClickListener(this)
        //会员权益订单
        requireView().findViewById<TextView>(R.id.xtOrders).setOnClickListener(this)
        //点击收益明细
        requireView().findViewById<TextView>(R.id.income).setOnClickListener(this)
        //点击粉丝
        requireView().findViewById<TextView>(R.id.fans).setOnClickListener(this)
        //点击消息
        requireView().findViewById<ImageView>(R.id.message).setOnClickListener(this)
        //点击邀请朋友
        requireView().findViewById<TextView>(R.id.inviteFriends).setOnClickListener(this)
        //点击提现
        requireView().findViewById<QMUIRoundButton>(R.id.withdraw).setOnClickListener(this)
        //点击红包
        requireView().findViewById<LinearLayout>(R.id.coupon).setOnClickListener(this)
        //点击代金券
        requireView().findViewById<LinearLayout>(R.id.voucher).setOnClickListener(this)
        //点击积分
        requireView().findViewById<LinearLayout>(R.id.credits).setOnClickListener(this)
        // Fetches the withdraw button a second time so its right-hand compound drawable can be
        // tinted.
        val qmuiRoundButton = requireView().findViewById<QMUIRoundButton>(R.id.withdraw)
        // Index 2 of compoundDrawables is the right drawable, and it is null when the layout sets
        // none.
        val drawableRight = qmuiRoundButton.compoundDrawables[2]
        // The null check avoids a crash when no right drawable is set.
        if (drawableRight != null) drawableRight.tintDrawable(colorById(R.color.color_79c))
        //邀请码复制
        requireView().findViewById<QMUIRoundButton>(R.id.inviteCode).setOnClickListener(this)
        // Opens the activity-score explanation dialog through showIncomeExplain.
        requireView().findViewById<ImageView>(R.id.activeScoreHelp).setOnClickListener(this)
        // todayEstimateLL opens order summaries and monthEstimateLL opens the monthly income
        // detail.
        requireView().findViewById<LinearLayout>(R.id.todayEstimateLL).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.monthEstimateLL).setOnClickListener(this)
        requireView().findViewById<View>(R.id.copyInviteCode).setOnClickListener(this)
        // Where this goes depends on whether UserPreferences already holds an Alipay account.
        requireView().findViewById<View>(R.id.bidAlipay).setOnClickListener(this)
        requireView().findViewById<View>(R.id.integral).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rechargeSVIP).setOnClickListener(this)

        // Settings taps go to their own listener, not to onClickView.
        requireView().findViewById<ImageView>(R.id.setting).setOnClickListener(MineSettingClickListener(this@MainNavMineFragment))
        // The load starts only after every listener is attached, so a response cannot arrive
        // before the views are wired.
        loadData(TYPE_ALL)
    }

    /**
     * super first, then the EventBus registration below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while there is no
        // view. The handlers skip events in that case.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // 移除
        EventBus.getDefault().unregister(this)
        // AlibcTradeSDK.destory() is called only after unregistering from EventBus, and before
        // super.onDestroy().
        AlibcTradeSDK.destory()
        super.onDestroy()
    }

    //更新未读消息提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMsg(event: UnReadMsg) {
        // requireView() throws IllegalStateException without a view, so this return has to come
        // before any lookup.
        if (view == null) return
        // The count arrives as a string. bindUserInfo posts unreadCount.toString(), so a null
        // count arrives as "null", which is not "0", and the dot is shown.
        if (event.unreadCount == "0") {
            requireView().findViewById<CircleImageView>(R.id.messageDot).invisible()
        } else {
            requireView().findViewById<CircleImageView>(R.id.messageDot).visible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserStatusChanged(event: UserStatusEvent) {
        if (view == null) return
        when (event.status) {
            0 -> {
                loadData(TYPE_ALL)
            }
            1 -> {
                loadData(TYPE_USER_INFO)
            }
        }
    }

    /**
     * The immersion bar is told which view stands in for the status bar, so the grade-specific
     * background set in bindUserInfo fills that area.
     */
    override fun onImmersionInit() {
        super.onImmersionInit()
        // If there is no view, null is passed as the status bar view. init is skipped only when
        // immersionBar itself is null.
        immersionBar?.statusBarView(view?.findViewById<View>(R.id.statusBarView))?.init()
    }

    //添加活动
    private val bannerImages = ArrayList<String>()

    /**
     * Gets each Resource emitted by fetchMineTools. A null resource or a status other than 0 only
     * dismisses progress and leaves the banner and tools as they were.
     */
    internal fun bindMineTools(mineToolsBeanRes: Resource<MineToolsBean>?) {
        if (mineToolsBeanRes?.status == 0) {
            dismissProgress()
            val mineToolsBean = mineToolsBeanRes.data


            // Null data or a null bannerList both become an empty list, which hides the banner.
            val bannerList = mineToolsBean?.bannerList ?: emptyList()

            //顶部Banner
            if (bannerList.isEmpty()) {
                // This uses view?. rather than requireView(), so without a view the hide is simply
                // skipped.
                view?.findViewById<Banner>(R.id.mineAdImage)?.gone()
            } else {
                // Example: the first load gives 3 banners and a refresh returns 2. Because of the
                // clear, the banner shows 2 images, not 5.
                bannerImages.clear()
                for (i: GeneralAdsBean in bannerList) {
                    // Adds exactly one entry per bean, so image index i matches bannerList[i],
                    // which MineBannerClickListener gets for click handling.
                    bannerImages.add(i.imageUrl.toString())
                }
                // Made visible again in case an earlier load with no banners had hidden it.
                requireView().findViewById<Banner>(R.id.mineAdImage).visible()
                // Images, loader and click listener are all set before start().
                requireView().findViewById<Banner>(R.id.mineAdImage).setImages(bannerImages).setImageLoader(BannerImageLoader())
                        .setOnBannerListener(MineBannerClickListener(this, bannerList)).start()

            }

            //我的工具
            val mineToolsList = mineToolsBeanRes.data?.userToolsSOList
            // 多重类型
            if (!mineToolsList.isNullOrEmpty()) {
                // Only a non-empty list replaces the items. A null or empty list keeps what is
                // already shown.
                mAdapter.items = mineToolsList
                mAdapter.notifyDataSetChanged()
            }
        } else {
            dismissProgress()
        }
    }

    /**
     * A null resource or a status other than 0 only stops the refresh spinner. On success it
     * restyles the card by grade, updates the unread dot, score, avatar, name, expiry and invite
     * code, and also stops the spinner.
     */
    private fun bindUserInfo(userInfoResource: Resource<UserInfoBean>?) {
        // Stopping the spinner here too means a failed refresh never leaves it spinning.
        if (userInfoResource?.status != 0) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            return
        }
        /*  1-普通用户,2-黄金会员,3-钻石会员,4-运营会员，5-合伙人*/
        //设置背景图
        // 如果是普通用户就普通背景，如果是会员就是会员背景
        when (userInfoResource.data?.grade?.toInt()) {
            // The grade is read with toInt(). A null grade, or any value outside 1 to 5, falls to
            // else.
            1 -> {
                // Grade 1 and the else branch are the only ones that show notifyRL. Grades 2 to 5
                // hide it.
                requireView().findViewById<RelativeLayout>(R.id.notifyRL).visible()
                requireView().findViewById<LinearLayout>(R.id.card_layout_title).background = drawableById(R.drawable.card_usual_background_title)
                requireView().findViewById<ConstraintLayout>(R.id.card_layout_background).background = drawableById(R.drawable.card_usual_background)
                requireView().findViewById<ImageView>(R.id.headerBackDueToGrade).background = drawableById(R.drawable.mine_header_grade_usual)
                requireView().findViewById<View>(R.id.statusBarView).background = drawableById(R.drawable.mine_statusbar_usual)

            }
            2 -> {
                requireView().findViewById<RelativeLayout>(R.id.notifyRL).gone()
                requireView().findViewById<LinearLayout>(R.id.card_layout_title).background = drawableById(R.drawable.card_gold_background_title)
                requireView().findViewById<ConstraintLayout>(R.id.card_layout_background).background = drawableById(R.drawable.card_gold_background)
                // Only the grade-2 branch sets a text color on incomeTotal.
                requireView().findViewById<TextView>(R.id.incomeTotal).setTextColor(colorById(R.color.color_e8ba68))
                requireView().findViewById<ImageView>(R.id.headerBackDueToGrade).background = drawableById(R.drawable.mine_header_grade_gold)
                requireView().findViewById<View>(R.id.statusBarView).background = drawableById(R.drawable.mine_statusbar_gold)
            }
            3 -> {
                requireView().findViewById<RelativeLayout>(R.id.notifyRL).gone()
                requireView().findViewById<LinearLayout>(R.id.card_layout_title).background = drawableById(R.drawable.card_diamond_title)
                requireView().findViewById<ConstraintLayout>(R.id.card_layout_background).background = drawableById(R.drawable.card_diamond_background)
                requireView().findViewById<ImageView>(R.id.headerBackDueToGrade).background = drawableById(R.drawable.mine_header_grade_diamond)
                requireView().findViewById<View>(R.id.statusBarView).background = drawableById(R.drawable.mine_statusbar_diamond)
            }
            4 -> {
                requireView().findViewById<RelativeLayout>(R.id.notifyRL).gone()
                requireView().findViewById<LinearLayout>(R.id.card_layout_title).background = drawableById(R.drawable.card_operator_title)
                requireView().findViewById<ConstraintLayout>(R.id.card_layout_background).background = drawableById(R.drawable.card_operator_background)
                requireView().findViewById<ImageView>(R.id.headerBackDueToGrade).background = drawableById(R.drawable.mine_header_grade_operator)
                requireView().findViewById<View>(R.id.statusBarView).background = drawableById(R.drawable.mine_statusbar_operator)
            }
            5 -> {
                requireView().findViewById<RelativeLayout>(R.id.notifyRL).gone()
                requireView().findViewById<LinearLayout>(R.id.card_layout_title).background = drawableById(R.drawable.card_partner_title)
                requireView().findViewById<ConstraintLayout>(R.id.card_layout_background).background = drawableById(R.drawable.card_partner_background)
                requireView().findViewById<ImageView>(R.id.headerBackDueToGrade).background = drawableById(R.drawable.mine_header_grade_partner)
                requireView().findViewById<View>(R.id.statusBarView).background = drawableById(R.drawable.mine_statusbar_partner)
            }
            else -> {
                // This uses the grade-1 look but does not set a statusBarView background, so that
                // view keeps whatever was there before.
                requireView().findViewById<RelativeLayout>(R.id.notifyRL).visible()
                requireView().findViewById<LinearLayout>(R.id.card_layout_title).background = drawableById(R.drawable.card_usual_background_title)
                requireView().findViewById<ConstraintLayout>(R.id.card_layout_background).background = drawableById(R.drawable.card_usual_background)
                requireView().findViewById<ImageView>(R.id.headerBackDueToGrade).background = drawableById(R.drawable.mine_header_grade_usual)
            }
        }
        //消息
        EventBus.getDefault().post(UnReadMsg(userInfoResource.data?.unreadCount.toString()))
        // With ThreadMode.MAIN, a post made on the main thread runs onUnReadMsg on this fragment
        // right away, and it toggles the same dot. This direct check agrees with it: a null count
        // fails == 0 and is "null" in the event, so both show the dot.
        if (userInfoResource.data?.unreadCount == 0) {
            requireView().findViewById<CircleImageView>(R.id.messageDot).invisible()
        } else {
            requireView().findViewById<CircleImageView>(R.id.messageDot).visible()
        }
        // The label is drawn at 12sp and the score, after a space, at 16sp. The true flag makes
        // setFontSize use sp units.
        SpanUtils.with(view?.findViewById(R.id.activeScore))
                .append(getString(R.string.UserActiveScore))
                .setFontSize(12, true)
                .append(" " + userInfoResource.data?.activationPoints.toString())
                .setFontSize(16, true)
                .create()
        // The spinner stops here, after the main card text is set and before the avatar load
        // starts.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false

        //头像
        if (URLUtil.isValidUrl(userInfoResource.data?.faceImg.toString())) {
            Glide.with(requireView().findViewById<CircleImageView>(R.id.avatar))
                    .load(userInfoResource.data?.faceImg.toString())
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
                    .placeholder(R.drawable.ic_avatar)
                    .error(R.drawable.ic_avatar)// 出错使用
                    .into(requireView().findViewById<CircleImageView>(R.id.avatar))
        }

        // 用户昵称或者手机号
        if (userInfoResource.data?.nickname.isNullOrEmpty()) {
            // A null or empty nickname falls back to the mobile number.
            requireView().findViewById<TextView>(R.id.userName).text = userInfoResource.data?.mobile
        } else {
            requireView().findViewById<TextView>(R.id.userName).text = userInfoResource.data?.nickname
        }

        // The expiry and invite code go through safeString before display. The button text built
        // on the next line is what the copy branch in onClickView reads back.
        requireView().findViewById<TextView>(R.id.userVip).text = userInfoResource.data?.expireTime.safeString()
        // 邀请码
        requireView().findViewById<QMUIRoundButton>(R.id.inviteCode).text = String.format(getString(R.string.inviteCode), userInfoResource.data?.code.safeString())

    }


    /**
     * Runs before any bind call can use mAdapter. The binder must be registered before items of
     * that class reach the adapter.
     */
    override fun initViews(view: View) {
        super.initViews(view)

        mMineToolsAdapter = MineToolsAdapter()
        mAdapter = MultiTypeAdapter()
        // Maps the UserToolsSOList class to its binder, so every tool row is drawn by
        // mMineToolsAdapter.
        mAdapter.register(UserToolsSOList::class, mMineToolsAdapter)
        requireView().findViewById<RecyclerView>(R.id.mineToolsRecycleView).adapter = mAdapter

        mMineToolsAdapter.setOnItemClickListener(this)
    }

    /**
     * On failure nothing in the UI changes. This method does not touch the refresh spinner.
     */
    private fun bindAssets(assets: Resource<AssetBean>?) {
        if (assets?.status == 0) {
            // 总收益
            val totalIncome = if (assets.data?.totalIncome.isNullOrEmpty()) "0" else assets.data?.totalIncome.safeString()
            requireView().findViewById<TextView>(R.id.incomeTotal).text = SpanUtils.with(requireView().findViewById(R.id.incomeTotal))
                    .append(getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(totalIncome)
                    .setFontSize(18, true).create()
            //今日收益
            val todayIncome = if (assets.data?.todayIncome.isNullOrEmpty()) "0" else assets.data?.todayIncome.safeString()

            requireView().findViewById<TextView>(R.id.todayOnlineCommission).text = SpanUtils.with(requireView().findViewById(R.id.todayOnlineCommission))
                    .append(getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(todayIncome)
                    .setFontSize(18, true)
                    .create()
            //月收益
            val monthIncome = if (assets.data?.monthIncome.isNullOrEmpty()) "0" else assets.data?.monthIncome.safeString()
            requireView().findViewById<TextView>(R.id.monthOnlineCommission).text = SpanUtils.with(requireView().findViewById(R.id.monthOnlineCommission))
                    .append(getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(monthIncome)
                    .setFontSize(18, true)
                    .create()
            //红包
            requireView().findViewById<TextView>(R.id.red_packet_Num).text = assets.data?.couponAmount
            //积分
            requireView().findViewById<TextView>(R.id.coin_Num).text = assets.data?.credits
            //代金券
            requireView().findViewById<TextView>(R.id.coupon_Num).text = assets.data?.voucherCount
        }
    }

    /**
     * TYPE_ALL starts three independent subscriptions, and each one calls its own bind method when
     * it emits. Results can arrive in any order, so no bind method depends on another having run.
     */
    private fun loadData(type: Int) {
        when (type) {
            TYPE_ALL -> {
                //        资产和收益情况
                subscribeNetState(mAssetViewModel.fetchAsset()) { bindAssets(it) }
                //        用户信息
                subscribeNetState(mUserInfoViewModel.fetchUserInfo()) { bindUserInfo(it) }
                //        顶部Banner ，中间礼品区
                subscribeNetState(mMainMineVM.fetchMineTools()) { bindMineTools(it) }
            }
            // Used by onUserStatusChanged for status 1. It refreshes only the profile card.
            TYPE_USER_INFO -> {
                //        用户信息
                subscribeNetState(mUserInfoViewModel.fetchUserInfo()) { bindUserInfo(it) }
            }
            TYPE_OTHER -> {

            }
        }

    }

    /**
     * The destination is chosen by the item's linkType. Any other value only writes a debug log
     * line.
     */
    override fun onItemClick(item: UserToolsSOList) {
        when (item.linkType) {
            // Tracked with the item title as label, then opened through NavigationHelper as an
            // "H5" jump. Both steps are skipped when the fragment has no context.
            1 -> {//H5链接
                context?.let {
                    Analytics.instance.trackWithLabel(it, "my_tools", item.title.toString())
                    NavigationHelper.openJump(it, GeneralAdsBean("H5", item.url.toString()))
                }
            }
            2 -> {//收藏跳转
                // Collected goods list; no tracking event is sent for this type.
                startActivity(Intent(context, CollectGoodsListActivity::class.java))
            }
            3 -> {
                // Sends the "my_tools" event without a label, then opens feedback.
                context?.let { Analytics.instance.track(it, "my_tools") }
                startActivity(Intent(context, FeedbackActivity::class.java))
            }
            4 -> {//口令跳转
                // Example: url "abc" gives "platform=TB&activityUrl=abc". The url is inserted as
                // is.
                val params = "platform=TB&activityUrl=${item.url}"
                context?.let {
                    CpsGoodsInterceptActivity.startFromUrl(it, params, true)
                }
            }
            else -> AppLog.d("adapter.data[position].linkType：${item.linkType}")
        }

    }

    /**
     * Handles every view id given this fragment as its click listener in onSupportVisible. Ids not
     * listed here do nothing.
     */
    override fun onClickView(v: View) {
        when (v.id) {
            R.id.activeScoreHelp -> {
                // Fixed explanatory text about how the activity score is earned and expires, shown
                // in the dialog.
                showIncomeExplain("1.注册（一次性行为，注册成功即可获得10个活跃度）\n" +
                        "2.拉新（邀请好友注册成功即可获得15个活跃度）\n" +
                        "3.下单（支付一笔订单之后即可获得10个活跃度，订单失效活跃度即失效。订单不包括自营卡券订单以及饿了么、美团订单）\n" +
                        "4.活跃度自获得当日起30天内有效，30天后自动失效，从活跃值中扣除\n" +
                        "5.当前活跃值达到100时，自动升级为金卡用户，有效时间为30天。\n" +
                        "6.金卡有效时间内，活跃值低于100不影响当前的金牌权益，高于100不延长当前金牌权益时效。\n" +
                        "7.金卡权益失效时，活跃值高于100则自动延续30天。")
            }

            //活跃度
            R.id.activeScore -> startActivity(Intent(context, GrowthScroreActivity::class.java))
            // 绑定支付宝
            R.id.bidAlipay -> {
                // A stored, non-empty Alipay account opens settings. Otherwise the binding screen
                // opens.
                if (UserPreferences.getInstance().alipayAccount.isNotEmpty())
                    startActivity(Intent(context, SettingActivity::class.java))
                else startActivity(Intent(context, BindingAlipayActivity::class.java))
            }
            // 红包
            R.id.coupon -> {
                // The coupon, credits, voucher and SVIP taps all observe
                // MineRepository.fetchData(). They differ only in which observer decides what to
                // open, and using this fragment as the LifecycleOwner ties each observer to its
                // lifecycle.
                MineRepository.instance.fetchData().observe(this@MainNavMineFragment, CouponObserver(this@MainNavMineFragment))
            }
            // 金币
            R.id.credits -> {
                MineRepository.instance.fetchData().observe(this@MainNavMineFragment, MineLinkObserver(this@MainNavMineFragment))
            }
            // 优惠券
            R.id.voucher -> {
                MineRepository.instance.fetchData().observe(this@MainNavMineFragment, VoucherObserver(this@MainNavMineFragment))
            }
            // 粉丝
            R.id.fans -> {
                context?.let {
                    // The analytics event is skipped when there is no context.
                    Analytics.instance.track(it, "my_fans")
                }
                startActivity(Intent(context, MyFansActivity::class.java))
            }
            // 收益
            R.id.income -> {
                context?.let {
                    Analytics.instance.track(it, "my_income")
                }
                // Same detail screen as the today-income ids below, but only this path sends the
                // "my_income" event.
                startActivity(Intent(context, XtIncomeDetailActivity::class.java))
            }
            // 今日收益
            R.id.todayOnlineCommission, R.id.todayOnlineCommissionText, R.id.todayMemberCommissionText ->
                startActivity(Intent(context, XtIncomeDetailActivity::class.java))
            //月收益
            R.id.monthEstimateLL ->
                startActivity(Intent(context, XtIncomeMonthDetailActivity::class.java))
            // 今日付款
            R.id.todayEstimateLL -> startActivity(Intent(context, OrderSummaryActivity::class.java))
            // 邀请码
            R.id.inviteCode, R.id.copyInviteCode -> {
                // Reads the invite code back from the button text shown by bindUserInfo and keeps
                // the part after the first space. If there is no space, substringAfter returns the
                // whole text; for example, "Code ABC" copies "ABC".
                val dd = requireView().findViewById<QMUIRoundButton>(R.id.inviteCode).text.toString()
                ClipboardHelper.copyText(dd.substringAfter(" "))
                // The toast is shown right after the text is handed to the clipboard helper.
                showToastById(R.string.copy_completed)
            }
            //邀请朋友
            R.id.inviteFriends -> {
                context?.let {
                    Analytics.instance.track(it, "my_share")
                }
                startActivity(Intent(context, InviteFriendsActivity::class.java))
            }
            //提现
            R.id.withdraw -> {
                startActivity(Intent(context, WithdrawActivity::class.java))
            }
            // 我的订单
            R.id.orders -> {
                context?.let {
                    Analytics.instance.track(it, "my_orderlist")
                }
                startActivity(Intent(context, OrderSummaryActivity::class.java))
            }
            //会员权益订单
            R.id.xtOrders -> {
                startActivity(Intent(context, VipRightsOrderActivity::class.java))
            }
            // 我的积分 点击进入积分商城
            R.id.integral -> {
                // Unlike the other fetch-driven taps, this one uses IntegralMallVM instead of
                // MineRepository.
                mIntegralVM.fetchIntegralMall().observe(this@MainNavMineFragment, IntegralObserver(this@MainNavMineFragment))
            }
            //点击钻石升级为SVIP
            R.id.rechargeSVIP ->
                MineRepository.instance.fetchData().observe(this@MainNavMineFragment, SvipObserver(this@MainNavMineFragment))
            R.id.message -> startActivity(Intent(context, MessageActivity::class.java))

            // Posts IntWrapper(2) to whichever subscriber handles that event. Nothing in this
            // fragment subscribes to it.
            R.id.notifyRL -> EventBus.getDefault().post(IntWrapper(2))
        }
    }


    /**
     * onUserStatusChanged uses the literals 0 and 1, which match TYPE_ALL and TYPE_USER_INFO here.
     */
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_USER_INFO = 1
        const val TYPE_OTHER = 2
        const val loadTypeKey = "load_type"

        @JvmStatic
        fun newInstance() = MainNavMineFragment()
    }

    /**
     * Layout that holds every view id looked up in this class.
     */
    override fun getLayoutId(): Int = R.layout.fragment_main_mine

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
