package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.domin.improve.bean.search.SearchBasicBean

/**
 * Shows the search screen's banner and hot words once they arrive.
 */
class SearchResultObserver3(private val activity: SearchActivity) : Observer<Resource2<SearchBasicBean>> {
    override fun onChanged(t: Resource2<SearchBasicBean>?) {
        if (t is Resource2.Success) {
            activity.showBasicInfo(t.data)
        }
    }
}
