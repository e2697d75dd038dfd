/*
 * Shows one RecyclerView row per attribute, each holding tappable value chips, and greys out
 * values that no stock combination allows under the current selection. The selection lives in
 * selectedProperties, keyed by row index. Clicks go through SkuRowClickListener, which reaches the
 * private toggle, recompute and refresh steps through the companion. computeAvailableProperties
 * must run before refreshViewStates, because the refresh reads each row's availability list with a
 * non-null assertion. Every bind rebuilds that row's chips, then recomputes availability and
 * restyles all bound rows.
 */
package cn.cymenia.app.features.xt.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.SkuRowClickListener
import cn.rensatix.app.SkuStock
import cn.rensatix.app.TabEntry
import cn.rensatix.app.dp
import cn.rensatix.app.getColorById
import cn.rensatix.app.safeString
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class XtSkuSelectAdapter : RecyclerView.Adapter<XtSkuSelectAdapter.ViewHolder>() {

    interface OnSelectedChangeListener {
        fun onSelectedChanged(selected: HashMap<Int, String>)
    }

    // Entry points for SkuRowClickListener, which drives the selection from outside the class.
    companion object {
        fun selectProperty(a: XtSkuSelectAdapter, row: Int, value: String) = a.toggleProperty(row, value)
        fun checkSelectable(a: XtSkuSelectAdapter) = a.computeAvailableProperties()
        fun refreshRows(a: XtSkuSelectAdapter) = a.refreshViewStates()
        fun getRowSelectedProperty(a: XtSkuSelectAdapter) = a.selectedProperties
        fun getRowAllProperty(a: XtSkuSelectAdapter) = a.availableProperties
        fun getSelectListener(a: XtSkuSelectAdapter) = a.listener
    }

    /**
     * Chip views indexed [row][column]. setData fills this with one empty array per row, so rows
     * not yet bound are skipped by refreshViewStates, and each bind replaces its own row.
     */
    private var views: Array<Array<TextView?>?>? = null

    /**
     * 匹配选中的个数
     */
    private var selectedMatchCount = 0

    /**
     * Only stored here and handed out through getSelectListener; the adapter's own code never
     * invokes it.
     */
    private var listener: OnSelectedChangeListener? = null

    /**
     * 属性数据
     */
    private var attributes = ArrayList<TabEntry>()

    /**
     * 库存数据
     */
    private var stocks: ArrayList<SkuStock> = ArrayList()

    /**
     * 选中的属性
     */
    private var selectedProperties = HashMap<Int, String>()

    /**
     * 可用的属性
     */
    private val availableProperties = SimpleArrayMap<Int, ArrayList<String>>()

    override fun getItemCount(): Int = attributes.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.skuAttrName)
        var floatLayout: QMUIFloatLayout = itemView.findViewById(R.id.skuAttrFloatLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_xt_sku_select, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Replaces all data and resets views to one empty chip array per attribute. The summary map is
     * kept by reference, so later toggles edit the caller's map in place.
     */
    fun setData(attrs: ArrayList<TabEntry>, stocks: ArrayList<SkuStock>,
                summary: HashMap<Int, String>, listener: OnSelectedChangeListener) {
        this.attributes = attrs
        this.stocks = stocks
        views = Array(attributes.size) { emptyArray() }
        this.listener = listener
        this.selectedProperties = summary
        notifyDataSetChanged()
    }

    /**
     * Recreates this row's chips on every bind, then recomputes availability for all rows and
     * restyles every row already bound, so all visible rows reflect the current selection.
     */
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val row = attributes[i]
        holder.nameView.text = row.tabName.safeString()
        val layout = holder.floatLayout
        layout.removeAllViews()
        val array: Array<TextView?> = Array(row.attributesItem.size) {
            val view = createValueView(layout, row.attributesItem[it], holder)
            layout.addView(view)
            view
        }
        views?.set(i, array)
        computeAvailableProperties()
        refreshViewStates()
        Logger.d("rowSelectedProperty-->${selectedProperties}")
        Logger.d("rowAllProperty-->${availableProperties}")
    }

    /**
     * Each chip gets its own SkuRowClickListener carrying this adapter, the chip's value text, its
     * layout params and the row's holder.
     */
    private fun createValueView(layout: QMUIFloatLayout, value: String, holder: ViewHolder): TextView {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textView = TextView(layout.context)
        textView.text = value
        textView.textSize = 12f
        textView.setTextColor(R.color.color_333.getColorById())
        textView.setBackgroundResource(R.drawable.shape_round_sku_normal)
        textView.setPadding(20f.dp(), 6f.dp(), 20f.dp(), 6f.dp())
        textView.layoutParams = params
        textView.setOnClickListener(SkuRowClickListener(this@XtSkuSelectAdapter, value, params, holder))
        return textView
    }

    /**
     * Three cases. Tapping the selected value deselects it. Tapping a different value in a row
     * that already has one clears every row and keeps only this one. In an empty row, if the value
     * is absent from the row's availability list, all selections are cleared first and then it is
     * recorded; e.g. {0:"Red"} plus a tap on unavailable "XL" in row 1 gives {1:"XL"}.
     */
    private fun toggleProperty(rowIndex: Int, value: String) {
        val currentValue = selectedProperties[rowIndex].safeString()
        if (!TextUtils.isEmpty(currentValue)) {
            if (currentValue == value) {
                //取消选中
                selectedProperties.remove(rowIndex)
            } else {
                //替换选中
                selectedProperties.clear()
                selectedProperties[rowIndex] = value
            }
        } else {
            //新增选中
            val rowAvailableProperties = availableProperties[rowIndex]
            // With no availability list for the row yet, existing selections are kept.
            if (rowAvailableProperties != null && !rowAvailableProperties.contains(value)) {
                selectedProperties.clear()
            }
            //未选中,记录选项
            selectedProperties[rowIndex] = value
        }
    }

    /**
     * Resets every row's list, then adds each value of a matching stock to the list of the row at
     * the same position. selectedMatchCount sums hits over the whole group and is zeroed only
     * after it, so selection {0:"Red",1:"L"} matches group ["Red","L"] (count reaches 2) but not
     * ["Red","M"] (count stays 1). With no selection, 0 equals 0 and every non-empty group counts
     * as available.
     */
    private fun computeAvailableProperties() {
        (0 until attributes.size).forEach {
            availableProperties.put(it, ArrayList())
        }
        //可选组合属性
        //查找所有组合
        stocks.forEach {
            val group = it.propertyValues
            var match = false
            //判断每项属性是哪行的那个属性值
            (group.indices).forEach { rowIndexInGroup ->
                val value = group[rowIndexInGroup].tabValue
                val selectedKeys = selectedProperties.keys
                selectedKeys.forEach propKey@{ rowIndex ->
                    //已选中的属性
                    val selectedValue = selectedProperties[rowIndex]
                    //是否是同一行
                    if (rowIndex == rowIndexInGroup) {
                        //如果两个属性是一行的,并且已选中的等于它,则表示能匹配到
                        if (selectedValue != value) {
                            return@propKey
                        }
                        selectedMatchCount++
                    }
                }
                //一致属性才有可能是符合要求的属性
                if (selectedMatchCount == selectedKeys.size) {
                    match = true
                }
            }
            selectedMatchCount = 0

            if (match) {
                //如果当前组合满足条件,把他们加到可用属性中
                group.indices.forEach { rowIndexInGroup ->
                    val value = group[rowIndexInGroup].tabValue
                    availableProperties.apply {
                        // Lists for indices below attributes.size were created by the reset loop
                        // above, so get() finds them here.
                        val array = get(rowIndexInGroup) ?: ArrayList()
                        if (!array.contains(value)) {
                            array.add(value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Styles chips by their text. The row's selected value gets the selected look and its
     * isEnabled is left untouched; any other chip is enabled only if its text is in the row's
     * availability list, otherwise disabled and greyed.
     */
    private fun refreshViewStates() {
        val rowCount = views?.size ?: 0
        if (rowCount <= 0) {
            return
        }
        (0 until rowCount).forEach { rowIndex ->
            val currentStockProperties = availableProperties[rowIndex]
            val selectedValue = selectedProperties[rowIndex]
            val rowViews = views?.get(rowIndex)
            rowViews?.indices?.forEach buttonLoop@{ colIndex ->
                val view = rowViews[colIndex]
                val name = "${view?.text}".safeString()

                if (!TextUtils.isEmpty(selectedValue) && selectedValue == name) {
                    //已经选中
                    view?.setBackgroundResource(R.drawable.shape_round_sku_selected)
                    view?.setTextColor(R.color.colorPrimary.getColorById())
                    return@buttonLoop
                }
                // The assertion holds once computeAvailableProperties has run, since it creates a
                // list for every index below attributes.size and views has the same row count.
                if (currentStockProperties!!.contains(name)) {
                    //可用的属性组合
                    view?.isEnabled = true
                    view?.setBackgroundResource(R.drawable.shape_round_sku_normal)
                    view?.setTextColor(R.color.color_333.getColorById())
                } else {
                    view?.isEnabled = false
                    view?.setBackgroundResource(R.drawable.shape_round_sku_empty)
                    view?.setTextColor(R.color.color_dada.getColorById())
                }
            }
        }
    }

}
