package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.home.HomeSubMainFragment
import cn.cymenia.app.navigation.home.main.HomeGoodsWithAdsAdapter

/**
 * Adds a page of the home feed's goods (or replaces them on reload); an empty or failed page ends paging.
 */
class GoodsPageObserver(
    private val fragment: HomeSubMainFragment,
    private val reload: Boolean,
    private val loadMore: Boolean
) : Observer<Resource2<List<GoodsWithAdsItemView>>> {

    override fun onChanged(t: Resource2<List<GoodsWithAdsItemView>>?) {
        val goods = (t as? Resource2.Success)?.data
        if (goods.isNullOrEmpty()) {
            fragment.virtualAdapter.loadMoreEnd()
            return
        }
        fragment.adapterList.filterIsInstance<HomeGoodsWithAdsAdapter>().getOrNull(0)?.let {
            if (reload && !loadMore) it.setNewData(goods) else it.addData(goods)
        }
        fragment.virtualAdapter.loadMoreComplete()
    }
}
