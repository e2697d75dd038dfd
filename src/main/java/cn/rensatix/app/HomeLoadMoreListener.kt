/*
 * Forwards the virtual adapter's load-more request to the home fragment.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.home.HomeSubFragment
import cn.cymenia.app.widget.vlayout.VirtualAdapter

/**
 * 加载更多的监听
 */
class HomeLoadMoreListener(private val fragment: HomeSubFragment): VirtualAdapter.OnLoadMoreListener {

    override fun onLoadMoreRequested() {
        // Passes false and loadMore = true; how they are handled is decided inside loadGoods.
        fragment.loadGoods(false, loadMore = true)
    }

}
