package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment
import cn.cymenia.domin.bean.circle.GeneralLabel

class GeneralLabelObserver<T>(
    val fragment: DiscoverGoodStuffFragment
) : Observer<LoadResult<List<GeneralLabel>>> {
    override fun onChanged(wd: LoadResult<List<GeneralLabel>>?) {
        // Only Success is handled. Other results leave the screen unchanged.
        if (wd is LoadResult.Success) {
            // Cast fails unless data is an ArrayList.
            DiscoverGoodStuffFragment.setLabels(fragment, wd.data as ArrayList<GeneralLabel>)
            // The first label becomes the request's label. An empty list throws here.
            DiscoverGoodStuffFragment.request(fragment).setLabelId(wd.data[0].id.orZero())
            DiscoverGoodStuffFragment.renderLabelTabs(fragment, wd.data)
            (fragment[R.id.goodStuffRefreshLayout] as SwipeRefreshLayout).isRefreshing = true
            DiscoverGoodStuffFragment.loadGoods(fragment, true, false)
        }
    }

}
