/*
 * Logs each selected filter condition at debug level and does nothing else.
 */
package cn.rensatix.app

import cn.cymenia.app.widget.filter.FilterView2

class FilterItemLogger : FilterView2.OnFilterConditionSelectListener {
    override fun onConditionSelected(filterItem: FilterView2.FilterConditionItem) {
        Logger.d("filterItem:$filterItem")
    }

}
