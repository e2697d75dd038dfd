/*
 * Swipe-to-refresh listener that asks the spike goods list fragment to reload, passing true then
 * false to requestData.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cymenia.app.features.goods.ui.SpikeGoodsListFragment

class SpikeGoodsRefreshListener(private val fragment: SpikeGoodsListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // 触发刷新
        fragment.requestData(true, false)
    }
}
