package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

/** A page of brands arrived on a brand list: a refresh replaces the list, a load more appends to it. */
class BrandListObserver(
    @JvmField val fragment: ListBaseFragment,
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource<List<BrandGoodsBean>>> {
    override fun onChanged(rd: Resource<List<BrandGoodsBean>>?) {
        val brands = rd?.data.orEmpty()
        if (rd?.status != 0 || brands.isEmpty()) {
            if (isRefresh) fragment.refreshData() else fragment.loadPage(0, EmptyLoadCallback)
            return
        }
        if (isRefresh) {
            fragment.items.clear()
            fragment.refreshPage(brands.size, BrandListUpdater(this, brands))
        } else {
            fragment.loadPage(brands.size, BrandListUpdater(this, brands))
        }
    }
}
