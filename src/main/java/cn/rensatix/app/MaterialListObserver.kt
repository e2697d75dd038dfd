/*
 * Applies a material list result to the activity's adapter and stops the refresh spinner in every
 * case. On status 0, the refresh and loadMore flags, fixed per observer, decide whether the page
 * replaces the list or is appended; if neither flag is set, only the spinner stops. Any other
 * status, including a null resource, clears the list, shows the empty view and disables loading
 * more.
 */
package cn.rensatix.app

import android.view.View

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.circle.CircleContentListActivity
import cn.cymenia.domin.bean.circle.MaterialBean

internal class MaterialListObserver(
    private val activity: CircleContentListActivity,
    private val refresh:Boolean,
    private val loadMore:Boolean
) : Observer<Resource<MaterialBean>> {

    override fun onChanged(rd: Resource<MaterialBean>?) {
        when (rd?.status) {
            0 -> {
                (activity.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
                // Size of the returned page, or 0 when the data or its list is null.
                val materialList = rd.data?.materialViewList?.size?:0
                if(refresh){
                    activity.mCircleMaterialAdapter.setNewData(rd.data?.materialViewList)
                    // For example, a page of 20 items keeps load-more on, while 19 items turns it
                    // off.
                    activity.mCircleMaterialAdapter.setEnableLoadMore(materialList>=20)
                }else if(loadMore){
                    if(materialList>0){
                        rd.data?.materialViewList?.let {
                            activity.mCircleMaterialAdapter.addData(it)
                        }
                    }
                    // A short page, including an empty one, marks the end of loading more.
                    if(materialList<20){
                        activity.mCircleMaterialAdapter.loadMoreEnd()
                    }else{
                        activity.mCircleMaterialAdapter.loadMoreComplete()
                    }
                }
            }

            else -> {
                (activity.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
                activity.mCircleMaterialAdapter.setNewData(null)
                activity.mCircleMaterialAdapter.setEmptyView(activity.emptyView)
                activity.mCircleMaterialAdapter.setEnableLoadMore(false)
            }
        }
    }

}
