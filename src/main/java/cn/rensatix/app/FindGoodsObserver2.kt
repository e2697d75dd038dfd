/*
 * Observes the video-page LiveData for the slide activity. It ends both spinners, then for status
 * 0 merges the page into the activity's videoList. It also records whether more pages exist and
 * rebinds the adapter.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.FindGoodsSlideVideoActivity
import cn.cymenia.domin.bean.circle.FindGoodsVideoListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Puts a page of find-goods videos in the vertical pager. */
class FindGoodsObserver2(
    private val activity: FindGoodsSlideVideoActivity,
    private val isRefresh: Boolean,
    private val isLoadingMore: Boolean
) : Observer<Resource<FindGoodsVideoListBean>> {
    override fun onChanged(rd: Resource<FindGoodsVideoListBean>?) {
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A null resource or a non-zero status only ends the spinners.
        if (rd?.status != 0) return
        val list = rd.data?.findGoodsFrontViews ?: emptyList()
        if (isRefresh) activity.videoList.clear()
        activity.videoList.addAll(list)
        // A short page is taken as the last one. If PAGE_SIZE were 10, a page of 7 sets noMoreData
        // to true and a full page of 10 sets it to false.
        activity.noMoreData = list.size < PagingBase.PAGE_SIZE
        // The adapter is given the activity's list, so it holds the merged rows, not just this
        // page.
        activity.mAdapter.items = activity.videoList
        activity.mAdapter.notifyDataSetChanged()
    }
}
