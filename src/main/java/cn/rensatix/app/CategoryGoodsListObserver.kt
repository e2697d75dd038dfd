/*
 * Applies one load result of a mall platform's category page to its fragment. The swipe spinner
 * stops first, whatever the result; only a Resource.Success then binds its pair, top ads first and
 * goods grid second.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.mall.CategoryMallFragment
import cn.cymenia.domin.improve.bean.MallTopAdsBean

/**
 * Binds a mall platform's top ads and first goods page; the refresh spinner stops either way.
 */
class CategoryGoodsListObserver(
    private val fragment: CategoryMallFragment
) : Observer<DataResource<ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>>> {
    override fun onChanged(t: DataResource<ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>>?) {
        // view is null once the fragment's view is gone, so the safe calls skip the spinner then.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        val pair = (t as? Resource.Success)?.data ?: return
        fragment.bindTopAds(pair.first)
        fragment.bindGoodsGrid(pair.second)
    }
}
