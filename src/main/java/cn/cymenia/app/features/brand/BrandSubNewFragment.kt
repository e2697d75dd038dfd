package cn.cymenia.app.features.brand

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.BrandHomeGoodsListReq
import cn.rensatix.app.BrandListObserver
import cn.rensatix.app.LoadState
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.features.brand.adapter.BrandSubViewBinder
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

/** A brand category's tab on the brand home: its brands, paged; a brand opens its shop. */
class BrandSubNewFragment : ListBaseFragment() {

    private lateinit var viewModel: BrandViewModel
    private lateinit var req: BrandHomeGoodsListReq

    companion object {
        private const val ARG_CATE_ID = "brandcateid"

        @JvmStatic
        fun newInstance(cateId: Long?) = BrandSubNewFragment().apply {
            arguments = Bundle().apply { putLong(ARG_CATE_ID, cateId ?: -1L) }
        }
    }

    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(this).get(BrandViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        req = BrandHomeGoodsListReq(arguments?.getLong(ARG_CATE_ID, -1L) ?: -1L)
    }

    override fun bindViewModels() {
        adapter.register(LoadState.LoadingMore::class, LoadMoreItemViewBinder())
        adapter.register(LoadState.Idle::class, EmptyItemViewBinder())
        adapter.register(BrandGoodsBean::class, BrandSubViewBinder { brand ->
            context?.let { BrandShopNewActivity.start(it, brand.brandId) }
        })
        startRefresh()
        loadData(true, false)
    }

    override fun loadData() {
        loadData(true, false)
    }

    override fun loadMoreData() {
        loadData(false, true)
    }

    private fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        viewModel.fetchGoodsList(isRefresh, req).observe(this, BrandListObserver(this, isRefresh, isLoadMore))
    }
}
