package cn.rensatix.app

import cn.cymenia.app.navigation.mall.CategoryMallFragment
import cn.cymenia.app.widget.vlayout.VirtualAdapter

/**
 * Loads the next page of a mall platform's goods.
 */
class CategoryLoadMoreListener(private val fragment: CategoryMallFragment) : VirtualAdapter.OnLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.fetchAds(false, true)
    }
}
