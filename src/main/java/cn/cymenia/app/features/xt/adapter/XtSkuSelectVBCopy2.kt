/*
 * Shows one row per product attribute, each holding a wrap of tappable value labels, followed by a
 * final quantity row. A tap passes through selectAttrValue, which updates selectedProperties (row
 * index to value id string). buildAvailableValues then scans stocks for combinations that match
 * every current selection and records, per row, the value ids that remain reachable in
 * allProperties. updateItemStyles restyles each label as selected, available or disabled from
 * those two maps, using the label views kept in skuViews so no rebind is needed. setData must be
 * called first, and the listener receives the selection map after every tap.
 */
package cn.cymenia.app.features.xt.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.EmptyNumValueListener
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter
import cn.rensatix.app.getColorById
import cn.cymenia.app.widget.AddAndSubtractView
import cn.cymenia.domin.bean.sku.AttrValues
import cn.cymenia.domin.bean.sku.Attrs
import cn.cymenia.domin.bean.sku.Stocks
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class XtSkuSelectVBCopy2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: SummaryListener? = null
    /**
     * One array of labels per attribute row, created empty in setData and filled by bindAttrsView;
     * updateItemStyles walks it row by row.
     */
    private var skuViews: Array<Array<TextView?>>? = null
    private var attributes = ArrayList<Attrs>()
    private var stocks = ArrayList<Stocks>()
    /**
     * Scratch counter used only inside buildAvailableValues; it is reset to 0 after each stock is
     * checked.
     */
    private var selectedCount = 0
    /**
     * Row index to selected value id as a string; setData replaces it with the caller's map object
     * itself, so taps change that map too.
     */
    private var selectedProperties = hashMapOf<Int, String>()
    /**
     * Row index to the value ids still reachable under the current selections; empty until the
     * first tap runs buildAvailableValues.
     */
    private val allProperties = SimpleArrayMap<Int, java.util.ArrayList<String>>()

    /**
     * The extra item is the quantity row, so with no attributes the list holds only that row.
     */
    override fun getItemCount() = attributes.size + 1

    override fun getItemViewType(position: Int): Int {
        val size = attributes.size
        // Positions 0 until size are attributes; position size, the last one, is the quantity row.
        if (position < size && size > 0) return TYPE_ATTRS
        return TYPE_COUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SkuAttrsViewHolder)
            bindAttrsView(holder, position)
        else if (holder is SkuCountViewHolder)
            bindCountView(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_ATTRS -> createAttrsViewHolder(parent)
        TYPE_COUNT -> createCountViewHolder(parent)
        else -> throw IllegalArgumentException()
    }

    /**
     * Must run before updateItemStyles, which reads each row's list from allProperties with a
     * non-null assertion.
     */
    private fun buildAvailableValues() {
        //1. 根据attr数量初始化all属性
        var index = 0
        // Every row gets a fresh empty list, discarding the previous tap's result.
        attributes.forEach { _ ->
            allProperties.put(index, arrayListOf())
            index++
        }

        //2. 收集与全部已选属性匹配的库存的属性值
        stocks.forEach { stock ->
            val stockIds = stock.attrvalueGroup
            var hit = false
            // attrvalueGroup holds one value id per attribute row, by position. selectedCount
            // accumulates across columns, so hit turns true once the matches so far equal the
            // number of selections. Example: selections {0:"5", 1:"9"} and group [5, 9, 12] give
            // count 1 after column 0 and 2 after column 1, so hit is true. With no selections,
            // count 0 equals size 0 at the first column, so every non-empty stock is a hit.
            stockIds?.forEachIndexed { rowIndex, columnValue ->
                selectedProperties.keys.forEach {
                    if (selectedProperties[it] == columnValue.toString() &&
                            it.toString() == rowIndex.toString()
                    )
                        selectedCount++
                }

                if (selectedCount == selectedProperties.keys.size) hit = true
            }
            // Reset before the next stock so matches do not carry over between stocks.
            selectedCount = 0
            if (hit) {
                // A matching stock makes each of its values available in its row, including rows
                // that are already selected; duplicate ids are added once.
                stockIds?.forEachIndexed { i2, columnValue ->
                    //拿到当前属性列表数据
                    val valList = allProperties[i2] ?: arrayListOf()
                    if (!valList.contains(columnValue.toString()))
                        valList.add(columnValue.toString())
                }
            }

        }
    }

    /**
     * 更新每个item的样式：包含每组item的属性[可选,已选,不可选]
     */
    private fun updateItemStyles() {
        // Rows whose labels were never bound hold empty arrays, so the inner loop does nothing for
        // them.
        skuViews?.size?.let {
            val rowCount = it
            if (rowCount <= 0) return
            for (row in 0 until rowCount) {
                val rowAllProperty = allProperties[row]
                val rowSelectedProperty = selectedProperties[row]
                val wVal = skuViews?.get(row)
                wVal?.forEach { skuView ->
                    val text = skuView?.tag.toString()
                    when {
                        //已选属性样式
                        !TextUtils.isEmpty(rowSelectedProperty) &&
                                rowSelectedProperty == text -> {
                            // The selected case changes only drawable and color and leaves the
                            // enabled state as it was.
                            skuView?.setBackgroundResource(R.drawable.shape_round_sku_selected)
                            skuView?.setTextColor(getColorById(R.color.colorPrimary))
                        }
                        //可选属性样式
                        rowAllProperty!!.contains(text) -> {
                            // Available means the value occurs in at least one stock that matches
                            // all current selections.
                            skuView?.isEnabled = true
                            skuView?.setBackgroundResource(R.drawable.shape_round_sku_normal)
                            skuView?.setTextColor(getColorById(R.color.color_333))
                        }
                        //不可选属性样式
                        else -> {
                            // Disabled labels no longer deliver clicks, so unreachable values
                            // cannot be tapped until a later restyle enables them.
                            skuView?.isEnabled = false
                            skuView?.setBackgroundResource(R.drawable.shape_round_sku_empty)
                            skuView?.setTextColor(getColorById(R.color.color_dada))
                        }
                    }
                }
            }
        }
    }

    fun setData(
        attrs: ArrayList<Attrs>,
        stocks: ArrayList<Stocks>,
        summary: HashMap<Int, String>,
        listener: SummaryListener
    ) {
        this.attributes = attrs
        this.stocks = stocks
        // One empty label array per attribute; bindAttrsView replaces each one when its row is
        // bound.
        skuViews = Array(attrs.size) {
            arrayOf<TextView?>()
        }

        this.listener = listener
        this.selectedProperties = summary
        // Rebinds every row, which rebuilds all labels and replaces their references in skuViews.
        notifyDataSetChanged()
    }

    private fun bindCountView(holder: SkuCountViewHolder, i: Int) {
        val orderView = holder.countView
        // Quantity is capped at 10 each time the row binds.
        orderView.setMaxCount(10)
        orderView.setOnNumberValueChangeListener(EmptyNumValueListener())
    }

    private fun bindAttrsView(holder: SkuAttrsViewHolder, i: Int) {
        val attr = attributes[i]
        holder.nameView.text = attr.attrkeyName.orEmpty()
        val flowLayout = holder.layoutView
        // Removes labels left in a recycled holder before this row's labels are added.
        flowLayout.removeAllViews()
        if (attr.attrvalues.isNullOrEmpty()) {
            // A row with no values keeps its empty array from setData in skuViews.
            return
        }
        val attrItem = attr.attrvalues
        attrItem?.let {
            val array = arrayOfNulls<TextView>(it.size)
            for (index in it.indices) {
                val label = attrItem[index].attrvalueName.orEmpty()
                val sku = attrItem[index].attrvalueId.toString()
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val textView = TextView(flowLayout.context)
                textView.text = label
                textView.textSize = 12f
                // The raw id object becomes the tag; updateItemStyles compares it by its string
                // form.
                textView.tag = attrItem[index].attrvalueId
                textView.setTextColor(getColorById(R.color.color_333))
                textView.setBackgroundResource(R.drawable.shape_round_sku_normal)
                textView.setPadding(
                    SizeConverter.dpToPx(20.0f),
                    SizeConverter.dpToPx(6.0f),
                    SizeConverter.dpToPx(20.0f),
                    SizeConverter.dpToPx(6.0f)
                )
                // The order matters: selection first, then availability from the new selection,
                // then styles from both, then the listener with the updated map.
                textView.setOnClickListener {
                    val property = attrItem[index]
                    selectAttrValue(i, property.attrvalueId.toString())
                    buildAvailableValues()
                    updateItemStyles()
                    listener?.onSummaryChanged(selectedProperties)
                }
                textView.layoutParams = layoutParams
                flowLayout.addView(textView)
                array[index] = textView
            }
            // Stored so a tap in any row can restyle this row's labels.
            if (skuViews != null) {
                skuViews!![i] = array
            }
        }
        Logger.d("rowSelectedProperty-->$selectedProperties")
        Logger.d("rowAllProperty-->$allProperties")
    }

    /**
     * Tapping the selected value clears that row. Tapping another value in an already selected row
     * drops all selections and keeps only the new one. In an unselected row the value joins the
     * existing selections, unless allProperties marks it unreachable, in which case the others are
     * cleared first. Example: with {0:"5"} and row 1 list ["9"], tapping "7" in row 1 gives
     * {1:"7"}, while tapping "9" gives {0:"5", 1:"9"}.
     */
    private fun selectAttrValue(index: Int, property: String) {
        val selected = selectedProperties[index].orEmpty()
        //部分属性未选/全部属性未选
        if (TextUtils.isEmpty(selected)) {
            val propertyList = allProperties[index]
            // propertyList is null before the first tap builds allProperties, so the first tapped
            // value joins without clearing anything.
            if (propertyList != null && !propertyList.contains(property))
                selectedProperties.clear()
            selectedProperties[index] = property
        } else {
            if (selected == property)
                selectedProperties.remove(index)
            else {
                selectedProperties.clear()
                selectedProperties[index] = property
            }
        }
    }

    private fun createAttrsViewHolder(group: ViewGroup) = SkuAttrsViewHolder(
        LayoutInflater.from(group.context)
            .inflate(R.layout.item_xt_sku_select, group, false)
    )

    private fun createCountViewHolder(group: ViewGroup) = SkuCountViewHolder(
        LayoutInflater.from(group.context)
            .inflate(R.layout.item_xt_sku_count_select, group, false)
    )

    class SkuAttrsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.skuAttrName)
        var layoutView: QMUIFloatLayout = itemView.findViewById(R.id.skuAttrFloatLayout)
    }

    class SkuCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var countView: AddAndSubtractView = itemView.findViewById(R.id.skuCountView)
    }

    /**
     * Called after each tap with selectedProperties, the same map object passed to setData.
     */
    interface SummaryListener {
        fun onSummaryChanged(summary: HashMap<Int, String>)
    }

    companion object {
        /**
         * Item view types: one for each attribute row and one for the final quantity row.
         */
        const val TYPE_ATTRS = 0
        const val TYPE_COUNT = 1

    }
}
