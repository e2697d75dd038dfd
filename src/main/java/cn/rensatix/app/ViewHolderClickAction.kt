/*
 * Click action that reports its blog to the adapter's listener with the value 1.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogDetailNumSummaryAdapter

class ViewHolderClickAction(
    val adapter: BlogDetailNumSummaryAdapter,
    val blog: BlogNumSummary
) : (View) -> Unit {
    /**
     * Delegates to onViewClicked; the clicked view itself is not used.
     */
    override fun invoke(p1: View) {
        onViewClicked(p1)
    }

    fun onViewClicked(it: View) {
        adapter.listener(blog, 1)
    }
}
