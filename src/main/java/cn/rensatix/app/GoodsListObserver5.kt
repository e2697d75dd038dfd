/*
 * Applies a goods-list result to the activity's list screen, in a refresh or load-more mode fixed
 * at construction. A success rewrites or extends activity.goods and notifies the adapter. A
 * failure only stops the matching indicator. With neither flag set, a success just finishes the
 * refresh.
 */
package cn.rensatix.app

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.circle.FindGoodMinePerfectGoodsActivity
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GoodsListObserver5(
    private val activity: FindGoodMinePerfectGoodsActivity,
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource2<FindGoodsGoodListBean>> {
    override fun onChanged(wd: Resource2<FindGoodsGoodListBean>?) {
        // finishRefresh runs on every success, in load-more mode as well. A missing list counts as
        // size 0.
        if (wd is Resource2.Success) {
            activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishRefresh()
            val size = wd.data.findGoodsRecommendAppViewList?.size ?: 0
            //下拉刷新
            if (isRefresh) {
                // Both views are toggled, so a non-empty refresh after an empty one brings the
                // list back.
                if (size == 0) {
                    activity.findViewById<Group>(R.id.groupNoGoods).show()
                    activity.findViewById<RecyclerView>(R.id.goodsRecycle).hide()
                } else {
                    activity.findViewById<Group>(R.id.groupNoGoods).hide()
                    activity.findViewById<RecyclerView>(R.id.goodsRecycle).show()
                }
                //刷新数据的时候要把原来的数据全部清除掉
                activity.goods.clear()
                // The old items are cleared first, so the page replaces the list instead of
                // extending it, and the whole data set is notified.
                wd.data.findGoodsRecommendAppViewList?.let { activity.goods.addAll(it) }
                activity.adapter.notifyDataSetChanged()
                activity.findViewById<RecyclerView>(R.id.goodsRecycle).smoothScrollToPosition(0)
            } else if (isLoadMore) {
                loadMore(wd, size)
            }
        } else {
            // A failed refresh also turns off load more and shows the no-goods group.
            if (isRefresh) {
                activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishRefresh()
                activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableLoadMore(false)
                activity.findViewById<Group>(R.id.groupNoGoods).show()
            } else if (isLoadMore) {
                activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishLoadMore()
            }
        }
    }

    /**
     * The inserted range runs from the size before the append to the size after it. With 40 items
     * and a 12-item page, positions 40 to 51 are notified, and a null list notifies 0 items. Fewer
     * than 20 items finishes load more plainly, while larger pages pass 50 to finishLoadMore.
     */
    private fun loadMore(wd: Resource2.Success<FindGoodsGoodListBean>, size: Int) {
        //上拉加载更多数据
        if (size < 20 && size >= 0) {
            val position = activity.goods.size
            wd.data.findGoodsRecommendAppViewList?.let { activity.goods.addAll(it) }
            activity.adapter.notifyItemRangeInserted(
                position,
                activity.goods.size - position
            )
            activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishLoadMore()
        } else {
            activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishLoadMore(50)
            val position = activity.goods.size
            wd.data.findGoodsRecommendAppViewList?.let { activity.goods.addAll(it) }
            activity.adapter.notifyItemRangeInserted(
                position,
                activity.goods.size - position
            )
        }
    }
}
