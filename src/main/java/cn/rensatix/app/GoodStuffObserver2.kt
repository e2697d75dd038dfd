package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

/** Puts a page of the blogger's posts in the homepage list: a refresh replaces it, a next page appends. */
class GoodStuffObserver2(private val activity: BloggerHomepageActivity, private val isRefresh: Boolean) :
    Observer<Resource2<List<GeneralGoodStuffBean>>> {
    override fun onChanged(wd: Resource2<List<GeneralGoodStuffBean>>?) {
        val goodStuffAdapter = activity.findGoodStuffAdapter()
        if (wd is Resource2.Success) {
            if (isRefresh) goodStuffAdapter.setNewData(wd.data) else goodStuffAdapter.addData(wd.data)
            if (wd.data.size < PagingBase.PAGE_SIZE) activity.adapter.loadMoreEnd() else activity.adapter.loadMoreComplete()
            activity.adapter.setEnableLoadMore(true)
        } else {
            activity.adapter.loadMoreEnd()
        }
    }
}
