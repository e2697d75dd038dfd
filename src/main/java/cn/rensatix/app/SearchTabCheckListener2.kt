/*
 * Handles search tab changes. It underlines only the checked radio button, then sets the
 * activity's platform code for the checked tab and reruns the search with the flags true and
 * false.
 */
package cn.rensatix.app

import android.widget.RadioGroup
import androidx.core.view.get
import cn.cymenia.app.features.search.SearchResultActivity
import cn.cymenia.app.widget.CustomRadioButton

class SearchTabCheckListener2(
    @JvmField val activity: SearchResultActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radio = group.childCount
        for (i in 0 until radio) {
            // Every child must be a CustomRadioButton, or the cast throws ClassCastException.
            with(group[i] as CustomRadioButton) {
                setSetUnderLine(isChecked)
            }
        }
        // An id outside these four tabs updates the underlines but leaves the platform and the
        // search unchanged.
        when (checkedId) {
            R.id.searchPdd -> {
                activity.platform = "PD"
                activity.search(true, false)

            }
            R.id.searchJd -> {
                activity.platform = "JD"
                activity.search(true, false)
            }
            R.id.searchTb -> {
                activity.platform = "TB"
                activity.search(true, false)
            }
            R.id.searchVph -> {
                activity.platform = "VS"
                activity.search(true, false)
            }
        }
    }
}
