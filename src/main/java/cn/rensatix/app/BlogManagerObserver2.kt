package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment

/** Reloads my posts once one has been deleted. */
class BlogManagerObserver2(private val fragment: BlogSummarySubListFragment) : Observer<Resource2<Boolean>> {
    override fun onChanged(wd: Resource2<Boolean>?) {
        if (wd is Resource2.Success) fragment.loadData()
    }
}
