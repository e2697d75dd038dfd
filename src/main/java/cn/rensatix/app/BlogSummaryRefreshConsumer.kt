package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment

class BlogSummaryRefreshConsumer<T>(
    val fragment: BlogSummarySubListFragment,
) : Consumer<RefreshEvent> {
    /**
     * Any refresh event reloads the list, and the event's contents are ignored.
     */
    override fun accept(event: RefreshEvent) {
        fragment.loadData()
    }
}
