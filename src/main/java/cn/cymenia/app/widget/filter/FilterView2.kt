/*
 * A horizontal bar of filter options: each condition in the list gets one FilterTextView, placed
 * in a QMUIFloatLayout from the inflated layout and given an equal share of the screen width.
 * conditions and filterViews stay parallel by index, and each view's tag holds its own item. A
 * click moves the clicked item to its next status, refreshes the other views, sets the other items
 * to 4 unless they are 8, and passes the clicked item to the listener. setFilterConditions must
 * run before any click, because onClick looks up both lists.
 */
package cn.cymenia.app.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter
import cn.rensatix.app.getColorById
import cn.rensatix.app.getScreenWidth
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import kotlin.jvm.JvmOverloads

class FilterView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var conditions = mutableListOf<FilterConditionItem>()

    private val filterViews = mutableListOf<FilterTextView>()

    private var rootView: View? = null

    private var listener: OnFilterConditionSelectListener? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.filter_view2_layout, this)
    }

    private fun createItemView(item: FilterConditionItem): FilterTextView {
        // Screen width minus 12dp on each side, split evenly; for example a 1080px screen at
        // density 3 with 4 conditions gives (1080 - 72) / 4 = 252px. It is only called while
        // looping over a non-empty list, so the division never sees zero.
        val width = (getScreenWidth() - SizeConverter.dpToPx(12f) * 2) / conditions.size
        val lp = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return FilterTextView(context).apply {
            gravity = Gravity.CENTER
            layoutParams = lp
            // onClick reads this tag back to find which condition was tapped.
            tag = item
            bind(item)
            setOnClickListener(this@FilterView2)
        }
    }

    private fun addFilterViews() {
        val filterLayout = rootView?.findViewById<QMUIFloatLayout>(R.id.filterView2Container)
        // Views are added in list order, so filterViews[i] always belongs to conditions[i].
        for (i in conditions.indices) {
            createItemView(conditions[i]).apply {
                filterLayout?.addView(this)
                filterViews.add(this)
            }
        }
    }

    override fun onClick(v: View?) {
        val filter = v?.tag as FilterConditionItem
        // The scan does not stop early, so if two items share the same content, the last one wins.
        var index = -1
        for (i in conditions.indices) {
            if (conditions[i].content == filter.content) {
                index = i
            }
        }

        // Status changes: 1 becomes 2, 2 becomes 1, 4 becomes 1, and 8 stays 8. Both the item and
        // its view are updated, so the data and the view stay in step.
        when (filter.status) {
            1 -> {
                conditions[index].status = 2
                filterViews[index].updateState(true, 2)
            }
            2 -> {
                conditions[index].status = 1
                filterViews[index].updateState(true, 1)

            }
            4 -> {
                conditions[index].status = 1
                filterViews[index].updateState(true, 1)
            }
            8 ->{
                conditions[index].status = 8
                filterViews[index].updateState(true, 8)
            }
        }

        // Each view other than the clicked one is refreshed so that its look is reset.
        val selectView = filterViews[index]
        filterViews.forEach {
            if (selectView != it) {
                it.refresh()
            }
        }

        // filter != i uses data class equality, so any item whose fields all match the clicked one
        // is skipped too. indexOf gives the first item that is equal to i.
        for (i in conditions){
            if(filter != i){
                if (8 == i.status) {
                    conditions[conditions.indexOf(i)].status = 8
                } else {
                    conditions[conditions.indexOf(i)].status = 4
                }
            }
        }
        // The listener gets the item after its status has already changed.
        listener?.onConditionSelected(conditions[index])
    }

    fun setFilterConditions(conditions: ArrayList<FilterConditionItem>) {
        // The caller's list is kept as it is, not copied, so later edits by the caller change what
        // onClick sees.
        this.conditions = conditions
        addFilterViews()
    }

    fun setOnFilterConditionSelectListener(listener: OnFilterConditionSelectListener) {
        this.listener = listener
    }

    interface OnFilterConditionSelectListener {
        fun onConditionSelected(item: FilterConditionItem)
    }

    /**
     * The fields after filterType default to a 14f text size, the app's black and primary colors,
     * and the three filter icons. Because this is a data class, equality compares every field,
     * which matters for the comparison in onClick.
     */
    data class FilterConditionItem(
            var content: String,
            var status: Int,
            var filterType: Int,
            var defSelect: Boolean = false,
            var textSize: Float = 14f,
            var textColorNormal: Int = getColorById(R.color.colorBlack),
            var textColorSelect: Int = getColorById(R.color.colorPrimary),
            var iconDefault: Int = R.drawable.ic_filter_default,
            var iconAsc: Int = R.drawable.ic_filter_asc_red,
            var iconDesDef: Int = R.drawable.ic_filter_des_red,
            var bgNormal: Int? = null,  //背景
            var bgSelect: Int? = null
    )


}
