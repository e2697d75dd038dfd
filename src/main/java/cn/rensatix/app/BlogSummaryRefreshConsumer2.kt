/*
 * RxJava Consumer that calls loadData on the given fragment for each ConfigEvent and ignores the
 * event's contents.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment
import io.reactivex.functions.Consumer

class BlogSummaryRefreshConsumer2(private val fragment: BlogSummarySubListFragment): Consumer<ConfigEvent> {
    override fun accept(t: ConfigEvent) {
      fragment.loadData()
    }
}
