/*
 * Reacts to platform tab changes in search. First, each tab's underline is updated to match
 * whether it is checked. Then the platform code of the checked tab is stored on the activity and
 * the results are observed again.
 */
package cn.rensatix.app

import android.widget.RadioGroup
import androidx.core.view.get
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.app.widget.CustomRadioButton

/**
 * 平台切换监听
 */
class SearchTabCheckListener(val activity: SearchActivity) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        for (index in 0 until group.childCount) {
            // The cast assumes every child of the group is a CustomRadioButton; any other child
            // throws ClassCastException.
            val child = group[index] as CustomRadioButton
            // 判断是否被选中
            child.setSetUnderLine(child.isChecked)
        }
        // Any other id, including the -1 that RadioGroup passes when the selection is cleared,
        // only updates the underlines and leaves the platform unchanged.
        when (checkedId) {
            R.id.searchPdd -> {
                activity.platform = "PD"
                activity.observeSearchResults()
            }
            R.id.searchTb -> {
                activity.platform = "TB"
                activity.observeSearchResults()

            }
            R.id.searchJd -> {
                activity.platform = "JD"
                activity.observeSearchResults()

            }
            R.id.searchVph -> {
                activity.platform = "VS"
                activity.observeSearchResults()
            }
        }
    }
}
