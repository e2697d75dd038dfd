package cn.rensatix.app

import cn.cymenia.app.features.search.SearchResultActivity

/**
 * Builds the item click listener of the search results grid.
 */
class SearchModelLazy(val activity: SearchResultActivity) : () -> GoodsGridItemClickListener {
    override fun invoke(): GoodsGridItemClickListener = GoodsGridItemClickListener(this)
}
