/*
 * Drives SKU choice with one row of value chips per attribute plus a final row holding a quantity
 * stepper. Chips keep the value id in their tag, and both selection and availability compare the
 * string form of that id. SkuAttrClickListener reaches toggleProperty, computeAvailableProperties
 * and refreshViewStates through the companion; those three share selectedProperties,
 * availableProperties and views. Availability must be computed before views are restyled, because
 * the restyle asserts that each row's availability list is present.
 */
package cn.cymenia.app.features.xt.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CollectionUtil
import cn.rensatix.app.NoOpNumChangeListener
import cn.rensatix.app.R
import cn.rensatix.app.SkuAttrClickListener
import cn.rensatix.app.dp
import cn.rensatix.app.getColorById
import cn.rensatix.app.safeString
import cn.cymenia.app.widget.AddAndSubtractView
import cn.cymenia.domin.bean.sku.AttrValues
import cn.cymenia.domin.bean.sku.Attrs
import cn.cymenia.domin.bean.sku.Stocks
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class XtSkuSelectVBCopy : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnPropertySelectListener {
        fun onPropertySelected(selected: HashMap<Int, String>, curSelected: String)
    }

    companion object {
        private const val TYPE_ATTRS = 0
        private const val TYPE_COUNT = 1

        // Entry points for SkuAttrClickListener, which drives the selection from outside the class.
        fun selectProperty(a: XtSkuSelectVBCopy, row: Int, value: String) = a.toggleProperty(row, value)
        fun computeAvailableOf(a: XtSkuSelectVBCopy) = a.computeAvailableProperties()
        fun refreshViewStatesOf(a: XtSkuSelectVBCopy) = a.refreshViewStates()
        fun getSelectedProperties(a: XtSkuSelectVBCopy) = a.selectedProperties
        fun getValueIndexes(a: XtSkuSelectVBCopy) = a.valueIndexes
        fun getAttrs(a: XtSkuSelectVBCopy) = a.attrs
        fun getListener(a: XtSkuSelectVBCopy) = a.listener
    }

    /**
     * Chip views indexed [row][column]. setData sets one empty array per attribute, and
     * bindAttrsView replaces the row it binds.
     */
    private var views: Array<Array<TextView?>?>? = null

    /**
     * 匹配选中的个数
     */
    private var selectedMatchCount = 0

    private var listener: OnPropertySelectListener? = null

    /**
     * 属性数据
     */
    private var attrs = ArrayList<Attrs>()

    /**
     * 库存数据
     */
    private var stocks = ArrayList<Stocks>()

    /**
     * 选中的属性
     */
    private var selectedProperties = HashMap<Int, String>()

    /**
     * 可用的属性
     */
    private val availableProperties = SimpleArrayMap<Int, ArrayList<String>>()

    // 更新后刷新数量选择行
    private var maxCount = 99
        set(value) {
            field = value
            // The count row sits at position attrs.size, after every attribute row, so only that
            // item is redrawn.
            notifyItemChanged(attrs.size)
        }

    /**
     * Neither read nor written inside this adapter; it is only exposed through getValueIndexes.
     */
    private var valueIndexes: ArrayList<Int> = ArrayList()

    /**
     * One extra position holds the count row; with no attributes the list holds only that row.
     */
    override fun getItemCount(): Int = attrs.size + 1

    override fun getItemViewType(position: Int): Int {
        val attrCount = attrs.size
        // With attrs empty, position 0 is the count row. Otherwise positions 0 until attrs.size
        // are attribute rows and the last position is the count row.
        return if (position < attrCount && attrCount > 0) {
            TYPE_ATTRS
        } else {
            TYPE_COUNT
        }
    }

    class SkuAttrsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.skuAttrName)
        var floatLayout: QMUIFloatLayout = itemView.findViewById(R.id.skuAttrFloatLayout)
    }

    class SkuCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var countView: AddAndSubtractView = itemView.findViewById(R.id.skuCountView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SkuAttrsViewHolder) {
            bindAttrsView(holder, position)
        } else if (holder is SkuCountViewHolder) {
            bindCountView(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ATTRS -> createAttrsViewHolder(parent)
            TYPE_COUNT -> createCountViewHolder(parent)
            else -> throw IllegalArgumentException()
        }
    }

    private fun createAttrsViewHolder(parent: ViewGroup): SkuAttrsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_xt_sku_select, parent, false)
        return SkuAttrsViewHolder(itemView)
    }

    private fun createCountViewHolder(parent: ViewGroup): SkuCountViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_xt_sku_count_select, parent, false)
        return SkuCountViewHolder(itemView)
    }

    /**
     * stocks is stored by reference before CollectionUtil.processList runs on it, so whatever that
     * call does to the list is what computeAvailableProperties later reads. summary is kept by
     * reference, so toggles edit the caller's map.
     */
    fun setData(
        attrs: ArrayList<Attrs>, stocks: ArrayList<Stocks>,
        summary: HashMap<Int, String>, listener: OnPropertySelectListener
    ) {
        this.attrs = attrs
        this.stocks = stocks
        views = Array(this.attrs.size) { emptyArray() }
        this.listener = listener
        this.selectedProperties = summary
        CollectionUtil.processList(stocks)
        notifyDataSetChanged()
    }

    /**
     * Every bind reapplies the current maxCount, calls reset() and sets a NoOpNumChangeListener on
     * the stepper.
     */
    private fun bindCountView(holder: SkuCountViewHolder, i: Int) {

        holder.countView.apply {
            setMaxCount(maxCount)
            reset()
            setOnNumberValueChangeListener(NoOpNumChangeListener())
        }

    }

    /**
     * Chips are cleared before the empty check. A row whose attrvalues is null or empty therefore
     * shows no chips, keeps the empty array from setData, and returns without recomputing or
     * restyling.
     */
    private fun bindAttrsView(holder: SkuAttrsViewHolder, i: Int) {
        val row = attrs[i]
        holder.nameView.text = row.attrkeyName.safeString()
        val layout = holder.floatLayout
        layout.removeAllViews()
        row.attrvalues.let {
            if (it.isNullOrEmpty()) return
        }

        row.attrvalues?.let { value ->
            val array: Array<TextView?> = Array(value.size) {
                value[it].attrvalueName.safeString()
                "${value[it].attrvalueId}"
                val view = createValueView(layout, value[it], holder)
                layout.addView(view)
                view
            }
            // The adapter position i doubles as the attribute index because attribute rows come
            // first.
            views?.set(i, array)
        }
        computeAvailableProperties()
        refreshViewStates()
    }

    /**
     * The tag holds attrvalueId, and refreshViewStates reads it back as a string, so chips are
     * matched by id, not by displayed name.
     */
    private fun createValueView(layout: QMUIFloatLayout, values: AttrValues, holder: SkuAttrsViewHolder): TextView {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val textView = TextView(layout.context)
        textView.text = values.attrvalueName
        textView.textSize = 12f
        textView.tag = values.attrvalueId
        textView.setTextColor(R.color.color_333.getColorById())
        textView.setBackgroundResource(R.drawable.shape_round_sku_normal)
        textView.setPadding(20f.dp(), 6f.dp(), 20f.dp(), 6f.dp())
        textView.layoutParams = params
        textView.setOnClickListener(
            SkuAttrClickListener(
                this@XtSkuSelectVBCopy, values, params,
                holder
            )
        )
        return textView
    }

    /**
     * Tapping the selected value deselects it. A different value in an already-selected row
     * replaces that row only and leaves other rows alone. In an empty row, a value missing from
     * the row's availability list clears every selection first; e.g. {0:"11",1:"21"} plus a tap on
     * "12" in row 0 gives {0:"12",1:"21"}.
     */
    private fun toggleProperty(rowIndex: Int, value: String) {
        val currentValue = selectedProperties[rowIndex].safeString()
        if (!TextUtils.isEmpty(currentValue)) {
            if (currentValue == value) {
                //取消选中
                selectedProperties.remove(rowIndex)
            } else {
                //替换选中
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
     * Resets every row's list. Then, for each stock with a non-null attrvalueGroup, it tests the
     * group against the selection, treating an element's position as its row. On a match it adds
     * the string form of each element to that row's list. For example, selection {0:"11",1:"22"}
     * matches group [11,22] (two hits) but not [11,23] (one hit). Stocks with a null group add
     * nothing.
     */
    private fun computeAvailableProperties() {
        (0 until attrs.size).forEach {
            availableProperties.put(it, ArrayList())
        }
        //可选组合属性
        //查找所有组合
        stocks.forEach {
            val group = it.attrvalueGroup
            var match = false
            //判断每项属性是哪行的那个属性值
            if (group != null) {
                (group.indices).forEach { rowIndexInGroup ->
                    val value = group[rowIndexInGroup]
                    val selectedKeys = selectedProperties.keys
                    selectedKeys.forEach propKey@{ rowIndex ->
                        //已选中的属性
                        val selectedValue = selectedProperties[rowIndex]
                        //是否是同一行
                        if ("$rowIndex" == "$rowIndexInGroup") {
                            //如果两个属性是一行的,并且已选中的等于它,则表示能匹配到
                            if (selectedValue != "$value") {
                                return@propKey
                            }
                            // Summed over the whole group and cleared only after it, so match
                            // needs one hit per selected row across all positions. With nothing
                            // selected, 0 == 0 and every group matches. The comparison is on the
                            // string form of the group element.
                            selectedMatchCount++
                        }
                    }
                    //一致属性才有可能是符合要求的属性
                    if (selectedMatchCount == selectedKeys.size) {
                        match = true
                    }
                }
                // The reset sits inside the null check; a null group never increments the counter.
                selectedMatchCount = 0

                if (match) {
                    //如果当前组合满足条件,把他们加到可用属性中
                    group.indices.forEach { rowIndexInGroup ->
                        val value = group[rowIndexInGroup]
                        availableProperties.apply {
                            // Lists for indices below attrs.size exist from the reset loop above.
                            val array = get(rowIndexInGroup) ?: ArrayList()
                            if (!array.contains("$value")) {
                                array.add("$value")
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Uses the same styling rules, keyed on the tag string. The selected chip gets the selected
     * look and its isEnabled is left unchanged; every other chip is enabled only when its id
     * string is in the row's availability list.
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
                val name = "${view?.tag}"

                if (!TextUtils.isEmpty(selectedValue) && selectedValue == name) {
                    //已经选中
                    view?.setBackgroundResource(R.drawable.shape_round_sku_selected)
                    view?.setTextColor(R.color.colorPrimary.getColorById())
                    return@buttonLoop
                }
                // The assertion holds after computeAvailableProperties, which creates a list for
                // every index below attrs.size; views has attrs.size rows.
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
