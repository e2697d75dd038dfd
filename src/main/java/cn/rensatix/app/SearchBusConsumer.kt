package cn.rensatix.app

import cn.cymenia.app.features.search.SearchResultActivity
import io.reactivex.functions.Consumer

/**
 * Reloads the search results when a bus event asks for it.
 */
class SearchBusConsumer(private val activity: SearchResultActivity) : Consumer<BusEvent> {
    override fun accept(event: BusEvent) {
        activity.search(true, false)
    }
}
