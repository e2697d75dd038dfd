/*
 * Drives the search history section: Success shows the records, Loading and Error hide the history
 * layout, and null or other states leave it untouched.
 */
package cn.rensatix.app

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.domin.bean.search.UserSearchRecordBean

class SearchHistoryObserver(
    val activity: SearchActivity,
) : Observer<Resource2<List<UserSearchRecordBean>?>?> {
    override fun onChanged(result: Resource2<List<UserSearchRecordBean>?>?) {
        when (result) {
            is Resource2.Success -> {
                // Null data leaves the layout as it is; the list is copied into a mutable one for
                // the activity.
                result.data?.let { activity.showHistoryLayout(it.toMutableList()) }
            }

            is Resource2.Loading -> activity.findViewById<LinearLayout>(R.id.searchHistoryLayout)
                .hide()

            is Resource2.Error -> activity.findViewById<LinearLayout>(R.id.searchHistoryLayout)
                .hide()

            else -> {
            }
        }
    }
}
