/*
 * Resets the search screen on click: it hides the keyboard, empties the input, hides the result
 * view and shows the history tags.
 */
package cn.rensatix.app

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import cn.cymenia.app.features.search.SearchActivity

class SearchClearListener(
    private val activity: SearchActivity,
    private val input: EditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        this.activity.hideKeyboard()
        this.input.setText("")
        val resultView = this.activity.resultView
        // Each view may be absent, and a missing view only skips its own step.
        if (resultView != null) {
            ViewUtils.hide(resultView)
        }
        val historyTagLayout = this.activity.findViewById<ScrollView>(R.id.historyTagLayout)
        if (historyTagLayout != null) {
            ViewUtils.show(historyTagLayout)
        }
    }
}
