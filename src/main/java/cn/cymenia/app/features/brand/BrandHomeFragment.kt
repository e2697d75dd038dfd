/*
 * Shows a brand's goods as a paged list. The brand id from the arguments becomes one request that
 * every load reuses. bindViewModels registers the row types and starts the first refresh, and
 * every refresh or load-more observes the view model's result through a new observer that is told
 * which kind of load it was.
 */
package cn.cymenia.app.features.brand

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BrandHomeGoodsListReq
import cn.rensatix.app.BrandListObserver
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.LoadState
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.features.brand.adapter.HomeGoodsViewBinder
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

class BrandHomeFragment : ListBaseFragment(), GoodsClickListener {

    private lateinit var viewModel: BrandViewModel
    /**
     * A value of -1 means no brand, and newInstance stores -1 for a null id.
     */
    private var brandCid: Long = -1L
    private lateinit var req: BrandHomeGoodsListReq


    companion object {
        private const val ARG_BRAND_CID = "brandcid"

        @JvmStatic
        fun newInstance(brandCid: Long?) =
            BrandHomeFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_BRAND_CID, brandCid ?: -1L)
                }
            }
    }

    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(this).get(BrandViewModel::class.java)
        return viewModel
    }

    override fun bindViewModels() {
        adapter.register(LoadState.LoadingMore::class, LoadMoreItemViewBinder())
        adapter.register(LoadState.Idle::class, EmptyItemViewBinder())

        adapter.register(BrandGoodsBean::class, HomeGoodsViewBinder().apply {
            listener = this@BrandHomeFragment
        })

        // Shows the refresh indicator, then fetches the first page as a refresh, not a load-more.
        startRefresh()
        loadData(true, false)
    }

    override fun loadMoreData() {
        loadData(false, true)
    }

    override fun loadData() {
        loadData(true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // req is only built when arguments exist, and loadData reads it, so the fragment must be
        // created through newInstance.
        arguments?.run {
            brandCid = getLong(ARG_BRAND_CID)
            req = BrandHomeGoodsListReq(brandCid)
        }
    }

    /**
     * Exactly one flag is true per call: (true, false) for a refresh and (false, true) for
     * load-more. Both flags go to the observer along with the fragment.
     */
    private fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        viewModel.fetchGoodsList(isRefresh, req).observe(this,BrandListObserver(this, isRefresh, isLoadMore))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onGoodsClick(position: Int, goods: GeneralGoodsBean, adapter: RecyclerView.Adapter<*>) {
        context?.let {
            // Only platform and goodsId come from the tapped item, and the first two arguments are
            // fixed at 0.
            CpsGoodsDetailActivity.start(it, GeneralJumpIntent(0, 0, platform = goods.platform, goodsId = goods.goodsId))
        }
    }

    override fun onMoreClick(position: Int, item: Any?, adapter: RecyclerView.Adapter<*>?) {
        super.onMoreClick(position, item, adapter)

        // An item that is not a BrandGoodsBean gives null here, and the null brandId is still
        // passed on, so the shop screen reads it back as -1.
        val brandItem = item as? BrandGoodsBean


        context?.let {
            BrandShopNewActivity.start(it, brandItem?.brandId)
        }
    }
}
