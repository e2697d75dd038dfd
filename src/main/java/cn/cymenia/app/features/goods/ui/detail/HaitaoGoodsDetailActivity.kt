/*
 * Shows the detail screen for one goods item whose ID arrives as an intent extra, and offers
 * share, buy and customer-service actions. `initData` asks `HtDetailVM` for the detail, and
 * `renderDetail` turns the result into a `RecyclerView`. Each row of that list is a copy of the
 * same bean, tagged with an `itemType` by `buildItems`. Rendering also fills the earnings labels
 * and wires the bottom bar, so the buttons only respond once data has arrived. Sharing goes from a
 * use case through `GoodsShareObserver` into `shareMiniProgram`, and `onActivityResult` passes
 * results back to the share SDK.
 */
package cn.cymenia.app.features.goods.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.Analytics
import cn.rensatix.app.R
import cn.rensatix.app.Logger
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.coupon.ui.CouponVipGoodsSelectDialogFragment
import cn.cymenia.app.features.goods.adapter.detail.haitao.DetailGraphicVB
import cn.cymenia.app.features.goods.adapter.detail.haitao.DetailReceiveCouponVB
import cn.cymenia.app.features.goods.adapter.detail.haitao.DetailServiceVB
import cn.cymenia.app.features.goods.adapter.detail.haitao.DetailTextInfoVB
import cn.cymenia.app.features.goods.adapter.detail.haitao.DetailTopBannerVB
import cn.cymenia.app.features.goods.adapter.detail.haitao.HtDetailUpgradeVipVB
import cn.cymenia.app.features.goods.vm.HtDetailVM
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity
import cn.rensatix.app.HaitaoLinkObserver
import cn.rensatix.app.ShareGoodsUseCase
import cn.rensatix.app.GoodsShareObserver
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.HaitaoGoodsDetailObserveLambda
import cn.rensatix.app.HaitaoViewTypeMapper
import cn.cymenia.domin.bean.goods.GoodsShareBean
import cn.cymenia.domin.bean.goods.haitao.GraphicInfo
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin

class HaitaoGoodsDetailActivity : BaseTopBarActivity() {

    private lateinit var adapter: MultiTypeAdapter
    private lateinit var viewModel: HtDetailVM
    /**
     * Stays -1 until `renderDetail` sets it; the buy, share and coupon actions read it, and they
     * are only wired up after rendering.
     */
    private var goodsId: Long = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_haitao_goods_detail
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun getTitleRes(): Int {
        return R.string.title_goods_detail
    }

    /**
     * `viewModel` is assigned here, and `loadDetail` uses it, so this method must run before
     * `initData`.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val list = ArrayList<ViewModel>()
        viewModel = ViewModelProvider(this)
            .get(HtDetailVM::class.java)
        list.add(viewModel)
        return list
    }


    /**
     * The share SDK gets the activity result so it can finish share flows started by
     * `shareMiniProgram`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /** 分享 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null view or an unknown id matches no branch and does nothing.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.share -> {
                shareGoods()
            }
            me.jessyan.peach.shop.R.id.buy -> {
                ConfirmOrderActivity.startOrder(this, goodsId)
            }
            me.jessyan.peach.shop.R.id.htService -> {
                // The observer is tied to this activity's lifecycle; each click starts a new fetch
                // and adds a new observation.
                Analytics.getInstance().fetchServiceLink().observe(this, HaitaoLinkObserver(this))
            }
        }
    }

    /**
     * The result reaches `GoodsShareObserver`, which receives `viewModel` and `shareMiniProgram`
     * as the callback that gets the share bean.
     */
    private fun shareGoods() {
        ShareGoodsUseCase(ServiceProvider2.provideOrderApi()).execute(ShareGoodsUseCase.ShareRequest(
            goodsId, 3, 2
        ), GoodsShareObserver(viewModel, ::shareMiniProgram))
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        loadDetail()
    }

    private fun loadDetail() {
        showLoading()
        // A missing extra gives -1, which is passed to the view model unchanged.
        val longExtra = intent.getLongExtra(EXTRA_HT_GOODS_ID, -1)
        // Emissions with null data are ignored, so nothing is rendered for them.
        viewModel.loadDetail(longExtra).observe(this, Observer { it.data?.let { bean -> renderDetail(bean) } })
    }

    private fun renderDetail(bean: HaitaoDetailBean) {
        // A null `goodsId` from the server falls back to -1.
        goodsId = bean.goodsId ?: -1
        // recycleview
        adapter = MultiTypeAdapter()
        // All six binders are registered for the one bean class; the linker chooses among them,
        // using the `itemType` that `buildItems` sets on each copy.
        adapter.register(HaitaoDetailBean::class)
            .to(
                DetailTopBannerVB(), DetailTextInfoVB(), DetailReceiveCouponVB {
                    showCouponDialog()
                }, DetailServiceVB(), HtDetailUpgradeVipVB(HaitaoGoodsDetailObserveLambda(this)), DetailGraphicVB(),
            )
            .withLinker(HaitaoViewTypeMapper)
        adapter.items = buildItems(bean)
        adapter.notifyDataSetChanged()
        val view = findViewById<View>(R.id.rvHaitaoDetail)
        (view as RecyclerView).adapter = adapter
        val buyEarn = ViewUtils.safeString(bean.normalTkmoney)
        // The label is shown only for a positive parsed amount; for example, "0.00" hides it.
        if (ViewUtils.parseDouble(bean.normalTkmoney) > 0) {
            ViewUtils.show(findViewById(R.id.buyEarn))
            (findViewById(R.id.buyEarn) as TextView).text = SpanUtils.with(findViewById(R.id.buyEarn))
                .append("可返")
                .append(getString(R.string.rmb))
                .append(buyEarn)
                .create()
        } else {
            ViewUtils.hide(findViewById(R.id.buyEarn))
        }
        if (ViewUtils.parseDouble(bean.shareTkmoney) > 0) {
            ViewUtils.show(findViewById(R.id.shareEarn))
            (findViewById(R.id.shareEarn) as TextView).text = SpanUtils.with(findViewById(R.id.shareEarn))
                .append("可赚")
                .append(getString(R.string.rmb))
                .append(ViewUtils.safeString(bean.shareTkmoney))
                .create()
        } else {
            ViewUtils.hide(findViewById(R.id.shareEarn))
        }
        // The bottom bar and its click listeners become active only here, after a detail has been
        // rendered.
        ViewUtils.show(findViewById(R.id.bottomLayout))
        findViewById<QMUIRoundLinearLayout>(R.id.share).setOnClickListener(this)
        findViewById<QMUIRoundLinearLayout>(R.id.buy).setOnClickListener(this)
        findViewById<TextView>(R.id.htService).setOnClickListener(this)
    }

    /**
     * Rows come out in a fixed order: banner 0, text 1, coupon 2, service 3, upgrade 4, then one
     * row of type 5 per intro. For example, a bean with images, no coupon text, an upgrade amount
     * of 0 and three intros gives the types 0, 1, 3, 5, 5, 5. Each row is a copy, so every row can
     * carry its own `itemType` without changing the others.
     */
    private fun buildItems(bean: HaitaoDetailBean): MutableList<HaitaoDetailBean> {
        val list: MutableList<HaitaoDetailBean> = ArrayList()
        /** 轮播图 */
        if (CollectionUtils.isNotEmpty(bean.imgUrls)) {
            val newBean: HaitaoDetailBean = bean.copy()
            newBean.itemType = 0
            list.add(newBean)
        }
        val newBean = bean.copy()
        newBean.itemType = 1
        list.add(newBean)

        if (ViewUtils.safeString(bean.getCouponeInfo).length > 0) {
            val newBean2 = bean.copy()
            newBean2.itemType = 2
            list.add(newBean2)
        }

        val newBean3 = bean.copy()
        newBean3.itemType = 3
        list.add(newBean3)

        val newBean4 = bean.copy()
        if (ViewUtils.parseDouble(newBean4.upgradeTkmoney) > 0) {
            newBean4.itemType = 4
            list.add(newBean4)
        }

        if (CollectionUtils.isNotEmpty(bean.intros)) {
            bean.intros?.forEach { graphicInfo: GraphicInfo ->
                val newBean5 = bean.copy()
                // Each graphic row keeps a one-element intro list, so its binder draws exactly one
                // intro.
                newBean5.intros = mutableListOf(graphicInfo)
                newBean5.itemType = 5
                list.add(newBean5)
            }
        }
        return list
    }

    private fun shareMiniProgram(bean: GoodsShareBean) {
        var umMin: UMMin? = null
        // An empty compatible URL is replaced by a single space before the mini-program object is
        // built.
        umMin = if (ViewUtils.safeString(bean.miniCompatibleUrl).isEmpty()) {
            UMMin(" ")
        } else {
            UMMin(bean.miniCompatibleUrl)
        }
        umMin.userName = bean.miniOriginalId // 小程序原始ID
        umMin.title = bean.miniTitle //标题
        umMin.path = bean.miniUrl //页面路径
        umMin.description = bean.miniDesc //描述
        umMin.thumb = UMImage(this, bean.miniPhoto)

        Logger.d("baseUrl-->" + "https://api.shop.example/api/")
        if ("https://api.shop.example/api/" != "https://api.shop.example/api/") {
            Config.setMiniPreView()
        }

        // The share goes straight to WeChat; with a null callback, the result is not handled here.
        ShareAction(this)
            .withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(null)
            .share()
    }

    /**
     * Called from the coupon row's click lambda registered in `renderDetail`; it uses the
     * `goodsId` set during rendering.
     */
    internal fun showCouponDialog() {
        CouponVipGoodsSelectDialogFragment().showCoupons(
            this, getString(R.string.can_receive_coupons), goodsId
        )
    }

    companion object {
        const val EXTRA_HT_GOODS_ID = "htgsid"

        /**
         * The ID placed here is the one `loadDetail` reads back with -1 as its default.
         */
        fun start(context: Context, goodsId: Long) {
            val intent = Intent(context, HaitaoGoodsDetailActivity::class.java)
            intent.putExtra(EXTRA_HT_GOODS_ID, goodsId)
            context.startActivity(intent)
        }
    }


}
