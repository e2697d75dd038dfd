package cn.rensatix.app

import android.widget.EditText
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.domin.bean.search.KeySearchBeanWrapper

/**
 * A tap on a search suggestion: the suggestion fills the search box, is kept in the history and searched.
 */
class ItemClickCallback(
    private val activity: SearchActivity,
    private val editText: EditText
) : (KeySearchBeanWrapper) -> Unit {
    override fun invoke(item: KeySearchBeanWrapper) {
        editText.setText(item.keywords)
        editText.setSelection(item.keywords.length)
        // Saving the suggestion searches it (SearchVisibilityObserver).
        activity.loadSuggestions(item.keywords)
    }
}
