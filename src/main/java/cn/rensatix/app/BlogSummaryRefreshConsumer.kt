/*
 * RxJava consumer that ignores each event's value and makes the fragment reload its data.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment
import io.reactivex.functions.Consumer

class BlogSummaryRefreshConsumer<T>(
    val fragment: BlogSummarySubListFragment,
) : Consumer<T> {
    override fun accept(event: T) {
        fragment.loadData()
    }
}
