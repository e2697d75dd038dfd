package cn.rensatix.app

import cn.cymenia.app.widget.filter.FilterView

/** The demo list's filter listener: logs the chosen condition and its direction. */
object FilterSelectListener : FilterView.FilterChangeListener {
    override fun onFilterSelected(text: String?, direction: Int) {
        Logger.d("filter:$text direction:$direction")
    }
}
