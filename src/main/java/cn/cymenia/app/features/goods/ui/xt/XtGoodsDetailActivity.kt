/*
 * Shows one goods item's detail page as a multi-type list and runs add-to-cart, buy, share and
 * go-home actions from a bottom bar. initViews builds the adapter and registers with EventBus, and
 * initData fetches the detail by the id taken from the intent. The bottom bar stays hidden, with
 * no click handlers, until updateBottomBar(true) is called. When no SKU is selected yet, a cart or
 * buy tap opens SkuBottomSheetDialogFragment with a mode. Its CartSkuItem event comes back through
 * onSkuSelectedConfirm, which stores the selection, relabels the SKU row and then finishes the
 * action the mode names.
 */
package cn.cymenia.app.features.goods.ui.xt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.AddGoodsToCartUseCase.AddGoodsToCartReq
import cn.rensatix.app.CartSkuItem
import cn.rensatix.app.DetailItem
import cn.rensatix.app.DetailObserver2
import cn.rensatix.app.EmptyStringObserver
import cn.rensatix.app.MessageTypeClassifier
import cn.rensatix.app.R
import cn.rensatix.app.ShareGoodsUseCase
import cn.rensatix.app.ShareGoodsUseCase.ShareRequest
import cn.rensatix.app.GoodsShareObserver
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.SkuContent
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.cart.XtCartVM
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeBannerVB
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeBasicInfoVB
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeCouponVB
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeGraphicVB
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeServiceVB
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeShopVB
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeSkuVB
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeUpgradeVB
import cn.cymenia.app.features.goods.vm.XtGoodsDetailVM
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import cn.cymenia.app.navigation.MainActivity
import cn.rensatix.app.showToast
import cn.cymenia.domin.bean.goods.GoodsShareBean
import cn.cymenia.domin.bean.sku.Stocks

import com.blankj.utilcode.util.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qiyukf.unicorn.api.ConsultSource
import com.qmuiteam.qmui.widget.QMUITopBar
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class XtGoodsDetailActivity : BaseTopBarActivity() {

    /**
     * Internal, like goodsId, goodsName, stockCount and updateBottomBar, so module code holding
     * this activity can use it. Nothing in this class assigns goodsName or stockCount beyond their
     * defaults.
     */
    internal lateinit var goodsDetailVM: XtGoodsDetailVM
    private lateinit var cartVM: XtCartVM

    /**
     * Both are created in initViews, which has to run before onSkuSelectedConfirm reads them.
     */
    lateinit var items: MutableList<Any>
    lateinit var adapter: MultiTypeAdapter

    private val skuCallback: () -> Unit = { }
    private val basicInfoCallback: () -> Unit = {}
    private val couponCallback: () -> Unit = {}
    private val upgradeCallback: () -> Unit = { }
    private val shopCallback: (Long) -> Unit = {}

    internal var goodsId: Long = -1L
    internal var goodsName: String = ""
    /**
     * This selection state is overwritten from each CartSkuItem event and passed back into the
     * next dialog, so the dialog reopens with the last choice.
     */
    private var selectedSpecs: HashMap<Int, String> = HashMap()
    private var selectedSkuId: String = 0.toString()
    private var skuSelected = false
    /**
     * Kept as a string and parsed with toInt when ordering, so a non-numeric value throws
     * NumberFormatException.
     */
    private var quantity = 1.toString()
    private var stocks: Stocks? = null//库存表
    /**
     * While this stays 0, every cart, service and buy tap and every showSkuDialog call ends in the
     * sold-out toast.
     */
    internal var stockCount = 0

    override fun getLayoutId(): Int = R.layout.activity_xt_goods_detail
    override fun createViewModel(): ViewModel? = null

    /**
     * Both view models come from providers scoped to this activity and are handed back together as
     * a list.
     */
    override fun createViewModels(): List<ViewModel> {
        val targetList = mutableListOf<ViewModel>()

        goodsDetailVM =
            ViewModelProvider(this).get(XtGoodsDetailVM::class.java)
        targetList.add(goodsDetailVM)

        cartVM = ViewModelProvider(this).get(XtCartVM::class.java)
        targetList.add(cartVM)

        return targetList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so it can complete a share that returned to this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun getTitleRes(): Int {
        return R.string.title_goods_detail
    }

    override fun onClickSafe(v: View?) {
        when(v?.id){
            R.id.goBackToHome->{
                ActivityUtils.finishOtherActivities(MainActivity::class.java)
            }

            R.id.addToCart->{
                // The stock check comes before the SKU check, so a sold-out item never opens the
                // dialog.
                if (stockCount <= 0) {
                    showToast(getString(R.string.goods_sold_out))
                    return
                }

                // With a valid selection the item is added at once. Otherwise the dialog opens in
                // cart mode, and its confirm event calls addCartItem later.
                if (hasValidSku()) {
                    addCartItem()
                } else {
                    showSkuDialog(MODE_ADD_TO_CART)
                }
            }

            R.id.htService->{
                if (stockCount <= 0) {
                    showToast(getString(R.string.goods_sold_out))
                    return
                }
                startConsult()
            }

            R.id.shareFriends->{
                shareGoods()
            }

            R.id.goodsBuy->{
                if (stockCount <= 0) {
                    showToast(getString(R.string.goods_sold_out))
                    return
                }

                if (hasValidSku()) {
                    XtConfirmOrderActivity.start(
                        this,
                        ConfirmOrderPara(stocks?.id?.toString(), quantity.toInt())
                    )
                } else {
                    showSkuDialog(MODE_BUY)
                }
            }
        }
    }

    private fun addCartItem() {
        // If stocks is null, -1 is sent as the stock id. The response is observed only through
        // EmptyStringObserver.
        cartVM.addGoodsToCart(
            AddGoodsToCartReq(
                goodsId, stocks?.id?.toLong() ?: -1, quantity.toInt()
            )
        ).observe(this, EmptyStringObserver)
    }

    /**
     * Needs both the flag and a positive stock id. For example, null stocks yields 0, and 0 > 0 is
     * false.
     */
    private fun hasValidSku(): Boolean = skuSelected && (stocks?.id ?: 0) > 0

    private fun startConsult() {
        val source = ConsultSource(
            XtGoodsDetailActivity::class.java.simpleName,
            findViewById<QMUITopBar>(R.id.topBar).title.toString(), ""
        )
    }

    private fun shareGoods() {
        // The result goes to GoodsShareObserver, which is given shareMiniProgram as its callback
        // for the returned GoodsShareBean.
        ShareGoodsUseCase(ServiceProvider2.provideOrderApi()).execute(ShareRequest(
            goodsId, 5, 2
        ), GoodsShareObserver(goodsDetailVM, ::shareMiniProgram))
    }

    override fun onDestroy() {
        // Matches the register call in initViews, so this activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because it edits items and calls the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSkuSelectedConfirm(skuSelect: CartSkuItem) {
        if (skuSelect.isSelected){
            skuSelected = true
        }
        selectedSpecs = skuSelect.summary
        stocks = skuSelect.stocks
        skuSelected = skuSelect.isSelected
        quantity = skuSelect.selectedCount

        if (skuSelect.isSelected) {
            if (items.isNotEmpty()) {
                // Takes the first DetailItem holding SkuContent and swaps in a new DetailItem at
                // the same index. notifyItemChanged then redraws only that row with the chosen
                // stock name.
                items.filterIsInstance<DetailItem>().filter {
                    it.content is SkuContent
                }.getOrNull(0)?.also {
                    val itemIndex = items.indexOf(it)
                    val skuContent = it.content as SkuContent
                    skuContent.skuName = ViewUtils.orEmpty(stocks?.name)
                    items.removeAt(itemIndex)
                    items.add(itemIndex, DetailItem(skuContent))
                    adapter.notifyItemChanged(itemIndex)
                }
            }

            // limitCount is matched against the MODE constants that showSkuDialog passes as its
            // last CartSkuItem argument. A match resumes cart or buy, and any other value only
            // updates the state.
            when (skuSelect.limitCount) {
                MODE_ADD_TO_CART -> addCartItem()
                MODE_BUY -> XtConfirmOrderActivity.start(
                    this,
                    ConfirmOrderPara(stocks?.id?.toString(), quantity.toInt())
                )
            }

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // The bar starts hidden with its listeners cleared, so no action can run before the detail
        // arrives.
        updateBottomBar(visible = false)

        adapter = MultiTypeAdapter()
        items = mutableListOf()
        // All eight binders serve DetailItem. MessageTypeClassifier returns a position in this
        // list for each item, so their order decides which binder draws which row.
        adapter.register(DetailItem::class)
            .to(MultitypeBannerVB(),
                MultitypeBasicInfoVB(basicInfoCallback),
                MultitypeCouponVB(couponCallback),
                MultitypeServiceVB(),
                MultitypeSkuVB(skuCallback),
                MultitypeUpgradeVB(upgradeCallback),
                MultitypeShopVB(shopCallback),
                MultitypeGraphicVB()).withLinker(
                MessageTypeClassifier
            )
    }


    private fun shareMiniProgram(bean: GoodsShareBean) {
        val mini = UMMin(
            if (ViewUtils.orEmpty(bean.miniCompatibleUrl).isEmpty()) " " else bean.miniCompatibleUrl
        )
        mini.setUserName(bean.miniOriginalId)//小程序原始id
        mini.setTitle(bean.miniTitle)//标题
        mini.setPath(bean.miniUrl)//点击后跳转的页面路径
        mini.setDescription(bean.miniDesc)//描述
        mini.setThumb(UMImage(this, bean.miniPhoto))//小程序缩略图

        if ("https://usr.example/api/" != "https://usr.example/api/") {
            //体验板
            Config.setMiniPreView()
        }

        // Shares to WeChat with no callback, so success or failure is not reported here.
        ShareAction(this)
            .withMedia(mini)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(null)
            .share()
    }

    companion object {
        //规格弹窗的打开方式
        const val MODE_VIEW = 1
        /**
         * Passed into the SKU dialog and read back from limitCount to decide what follows
         * confirmation.
         */
        const val MODE_ADD_TO_CART = 2
        const val MODE_BUY = 3
        const val EXTRA_GOODS_ID = "xtgpid"

        /**
         * The goods id travels as a Long extra under EXTRA_GOODS_ID and is read back in initData.
         */
        fun start(context: Context, gid: Long) {
            val intent = Intent(context, XtGoodsDetailActivity::class.java)
            intent.putExtra(EXTRA_GOODS_ID, gid)
            context.startActivity(intent)
        }
    }


    override fun initData(){
        // A missing extra gives -1, and the fetch still runs with that id.
        goodsId = intent.getLongExtra(EXTRA_GOODS_ID,-1)
        goodsDetailVM.fetchGoodsDetail(goodsId).observe(this, DetailObserver2(this))
    }

    internal fun showSkuDialog(mode: Int) {
        // Checks stock again because this method is internal and may be called without the click
        // handler's check.
        if (stockCount > 0) {
            CartSkuItem(
                goodsId,
                goodsName,
                selectedSkuId,
                stockCount,
                skuSelected,
                stocks,
                selectedSpecs,
                quantity,
                mode
            ).also {
                SkuBottomSheetDialogFragment().openDialog(this, it)
            }
        } else {
            showToast(getString(R.string.goods_sold_out))
        }
    }

    /**
     * Showing the bar attaches this activity as the listener for all five buttons. Hiding it
     * detaches them, so hidden buttons ignore taps.
     */
    internal fun updateBottomBar(visible: Boolean = false) {
        if (visible) {
            ViewUtils.show(findViewById<LinearLayout>(R.id.detailBottomLayout))
            findViewById<TextView>(R.id.goBackToHome).setOnClickListener(this)
            findViewById<TextView>(R.id.addToCart).setOnClickListener(this)
            findViewById<TextView>(R.id.htService).setOnClickListener(this)
            findViewById<TextView>(R.id.shareFriends).setOnClickListener(this)
            findViewById<TextView>(R.id.goodsBuy).setOnClickListener(this)

        } else {
            ViewUtils.hide(findViewById<LinearLayout>(R.id.detailBottomLayout))
            findViewById<TextView>(R.id.goBackToHome).setOnClickListener(null)
            findViewById<TextView>(R.id.addToCart).setOnClickListener(null)
            findViewById<TextView>(R.id.htService).setOnClickListener(null)
            findViewById<TextView>(R.id.shareFriends).setOnClickListener(null)
            findViewById<TextView>(R.id.goodsBuy).setOnClickListener(null)
        }
    }

}
