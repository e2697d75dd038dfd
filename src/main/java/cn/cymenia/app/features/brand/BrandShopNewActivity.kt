/*
 * Brand shop page: it shows a brand's goods in a list, plus a button that jumps out to the brand's
 * shop. initViews builds the list, its adapter and its row types. initData reads the brand id from
 * the intent and observes the brand detail, passing the activity to an observer. The adapter is
 * bound to the activity's own list, so rows appear once that list is filled and the adapter is
 * notified. shopId is what the shop button sends.
 */
package cn.cymenia.app.features.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.BrandShopItemClick
import cn.rensatix.app.BrandShopObserver
import cn.rensatix.app.FinishClickListener
import cn.rensatix.app.GoodsItemDelegate
import cn.rensatix.app.LoadState
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.widget.ItemBottomDecoration
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import me.jessyan.peach.shop.R

class BrandShopNewActivity : BaseViewModelActivity() {

    private lateinit var brandDetailViewModel: BrandViewModel
    lateinit var adapter: MultiTypeAdapter
    lateinit var list: ArrayList<Any>
    private var brandId = -1L
    /**
     * This stays -1 unless it is assigned, and onClickSafe passes it as firstLong of the jump
     * intent.
     */
    var shopId = -1L

    companion object {

        private const val ARG_BRAND_ID = "brandId"

        /**
         * brandId may be null. It goes in as a nullable extra, and initData falls back to -1 when
         * the extra is missing or null.
         */
        fun start(context: Context, brandId: Long?) {
            val intent = Intent(context, BrandShopNewActivity::class.java)
            intent.putExtra(ARG_BRAND_ID, brandId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = cn.rensatix.app.R.layout.activity_brand_shop_new

    override fun createViewModel(): ViewModel? {
        brandDetailViewModel = ViewModelProvider(this).get(BrandViewModel::class.java)
        return brandDetailViewModel
    }


    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.goToBrandShop -> {
                CpsGoodsInterceptActivity.start(
                    this, GeneralJumpIntent(secondInteger = 2, thirdString = "TB", firstLong = shopId)
                )
            }
        }
    }

    override fun initData() {
        requestPermissionsFor()

        brandId = intent.getLongExtra(ARG_BRAND_ID, -1)

        brandDetailViewModel.fetchGoodsDetail(brandId).observe(this, BrandShopObserver(this))

    }

    override fun initViews(savedInstanceState: Bundle?) {

        findViewById<View>(cn.rensatix.app.R.id.statusBrandBarView)
            .setBackgroundResource(cn.rensatix.app.R.drawable.f5e3bc_shape)
        ImmersionBar.with(this)
            .statusBarView(findViewById(cn.rensatix.app.R.id.statusBrandBarView))
            .statusBarDarkFont(true, 0.2f)
            .init()

        findViewById<SwipeRefreshLayout>(cn.rensatix.app.R.id.brand_SRL).run {
            // Disabled, so the list cannot be pulled to refresh.
            isEnabled = false
        }

        findViewById<ImageView>(cn.rensatix.app.R.id.iv_brand_close)
            .setOnClickListener(FinishClickListener(this))
        findViewById<View>(cn.rensatix.app.R.id.goToBrandShop).setOnClickListener(this)


        // Inside run, adapter would mean the RecyclerView's own adapter, hence the qualified name
        // to set the activity field. The RecyclerView itself gets the adapter only after the row
        // types are registered.
        findViewById<RecyclerView>(cn.rensatix.app.R.id.brand_RV).run {
            layoutManager = LinearLayoutManager(this@BrandShopNewActivity)
            // 10 dp is converted to pixels and passed to the decoration applied to each item.
            addItemDecoration(ItemBottomDecoration(ViewUtils.dpToPx(10)))
            this@BrandShopNewActivity.adapter = MultiTypeAdapter()
        }
        // An Idle load state renders as the empty row, and goods rows get a click handler bound to
        // this activity.
        adapter.register(LoadState.Idle::class.java, EmptyItemViewBinder())
        adapter.register(GeneralGoodsBean::class.java, GoodsItemDelegate(BrandShopItemClick(this)))
        list = ArrayList()
        findViewById<RecyclerView>(cn.rensatix.app.R.id.brand_RV).adapter = adapter
        adapter.items = list
    }
}
