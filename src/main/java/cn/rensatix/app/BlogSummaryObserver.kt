/*
 * Sends each Resource2 emission of blog summaries to the fragment, steered by the refresh and
 * loadMore flags set at construction. On Success the list size and a callback holding the list go
 * to refreshPage or loadPage. Any other state, including null, calls refreshData.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

/**
 * 博客分类监听
 */
class BlogSummaryObserver(
    @JvmField val fragment: BlogSummarySubListFragment,
    private val refresh: Boolean,
    private val loadMore: Boolean
) : Observer<Resource2<List<GeneralGoodStuffBean>>> {

    override fun onChanged(it: Resource2<List<GeneralGoodStuffBean>>?) {
        when (it) {
            is Resource2.Success -> {
                val list = it.data
                when {
                    refresh -> fragment.refreshPage(list.size, BlogLoadCallback(this, list))
                    // Refresh wins when both flags are true. If neither flag is set, Success does
                    // nothing.
                    loadMore -> fragment.loadPage(list.size, BlogAppendCallback(this, list))
                }
            }
            is Resource2.Loading -> {
                if (refresh) {
                    fragment.refreshData()
                } else {
                    // Any non-refresh Loading, even with loadMore false, reports an empty page.
                    fragment.loadPage(0, EmptyLoadCallback)
                }
            }
            else -> {
                fragment.refreshData()
            }
        }
    }
}
