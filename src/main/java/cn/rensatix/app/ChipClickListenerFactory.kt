package cn.rensatix.app

import cn.cymenia.app.features.search.SearchActivity

/**
 * Builds the click listener shared by the search screen's hot and history chips.
 */
class ChipClickListenerFactory(val activity: SearchActivity) : () -> SearchTagClickListener {
    override fun invoke(): SearchTagClickListener = SearchTagClickListener(this)
}
