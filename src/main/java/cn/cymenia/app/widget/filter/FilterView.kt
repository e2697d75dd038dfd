/*
 * Builds one equal-width FilterTextView per goods_filter_conditions entry and keeps the selected
 * index and sort direction itself. select redraws the state of every tab and reports the tapped
 * tab's label and the new direction. selected starts at 0 and direction at 1.
 */
package cn.cymenia.app.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import cn.rensatix.app.FilterStyles
import cn.rensatix.app.R

/**
 * The goods filter bar: one condition per goods_filter_conditions entry. The first is plain; the
 * others sort, ascending (1) on the first tap and switching direction on each repeated tap.
 */
class FilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    interface FilterChangeListener {
        fun onFilterSelected(text: String?, direction: Int)
    }

    private val tabs = ArrayList<FilterTextView>()
    private var listener: FilterChangeListener? = null
    private var selected = 0
    /**
     * Always either 1 or 2.
     */
    private var direction = 1

    init {
        orientation = HORIZONTAL
        context.resources.getStringArray(R.array.goods_filter_conditions).forEachIndexed { index, label ->
            val tab = FilterTextView(context)
            tab.gravity = Gravity.CENTER
            val type = if (index == 0) FilterStyles.normal() else FilterStyles.sortable()
            // Every tab starts with 8, the same value select gives every tab other than the
            // selected sortable one; the last argument is true only for the first tab.
            tab.bind(FilterView2.FilterConditionItem(label, 8, type, index == 0))
            tab.setOnClickListener { select(index) }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs.add(tab)
        }
    }

    fun setFilterViewSelectListener(listener: FilterChangeListener?) {
        this.listener = listener
    }

    private fun select(index: Int) {
        // Trace from the start state (selected 0, direction 1): tapping tab 2 gives 1, tapping it
        // again gives 2, and a third tap gives 1. Tapping tab 0 first gives 2 because it already
        // counts as selected, yet tab 0 itself is always drawn with 8.
        direction = if (index == selected && direction == 1) 2 else 1
        selected = index
        tabs.forEachIndexed { i, tab ->
            tab.updateState(i == index, if (i == index && i != 0) direction else 8)
        }
        // Reports the label the tab is currently bound to, which may be null.
        listener?.onFilterSelected(tabs[index].currentItem?.content, direction)
    }
}
