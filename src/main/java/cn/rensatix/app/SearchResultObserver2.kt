/*
 * Keeps the search screen's adapter in step with the search result state. A success shows its
 * list, and every other state clears it.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.domin.bean.search.KeySearchBeanWrapper

class SearchResultObserver2(private val activity: SearchActivity) :
    Observer<Resource2<List<KeySearchBeanWrapper>>> {
    override fun onChanged(wd: Resource2<List<KeySearchBeanWrapper>>?) {
        when (wd) {
            is Resource2.Success -> {
                // Replaces the whole adapter contents with the returned list.
                activity.adapter.setData(wd.data)
            }

            is Resource2.Error -> {
                // An error clears earlier results, so stale matches are not shown.
                activity.adapter.setData(ArrayUtils.emptyList())
            }

            is Resource2.Loading -> {
                // Loading clears the list too, so no old results show while waiting.
                activity.adapter.setData(ArrayUtils.emptyList())
            }

            // A null value leaves the adapter unchanged.
            null -> {}
        }
    }
}
