package cn.rensatix.app

import android.widget.SearchView
import cn.cymenia.app.features.search.SearchActivity

/**
 * The search box: each change asks for suggestions; a submitted query is kept in the history, then searched.
 */
class QueryTextListener(private val activity: SearchActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        val text = query?.trim().orEmpty()
        if (text.isEmpty()) return true
        // Saving the query searches it (SearchVisibilityObserver).
        activity.loadSuggestions(text)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        activity.handleQueryChange(newText)
        return true
    }
}
