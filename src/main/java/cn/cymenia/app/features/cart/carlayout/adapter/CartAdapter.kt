/*
 * Abstract cart adapter: subclasses supply a layout id and a holder factory per view type, and
 * this class inflates the views and binds the checkboxes. Checked state lives on the CartListItem
 * objects in dataList, not in the views. A goods row's cartChildParentId is its store's index
 * among the type-1 rows, not an adapter position. Every check change redraws the whole list and
 * reports to operateListener.
 */
package cn.cymenia.app.features.cart.carlayout.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CartChildGoodsBean
import cn.rensatix.app.CartInvalidItem
import cn.rensatix.app.CartListItem

/**
 * Base of the cart list: store headers (type 1), goods rows (2), the unavailable header (-101) and
 * unavailable rows (102), each with its own layout and holder; it keeps the checked state of rows.
 */
abstract class CartAdapter<VH : CartViewHolder>(
    protected val context: Context?,
    protected var dataList: ArrayList<CartListItem>
) : RecyclerView.Adapter<VH>() {

    /** Told when a row's checked state changes. */
    interface OnItemOperateListener {
        /**
         * Receives the adapter position of the tapped row, or -1 after setAllChecked.
         */
        fun onCheckedChanged(position: Int)
    }

    /** Told of the actions on a goods row and on an unavailable row. */
    interface OnItemAdapterOperateListener {
        fun onSkuClick(position: Int, item: CartChildGoodsBean)
        fun onCountChange(position: Int, item: CartChildGoodsBean, count: Int)
        fun onInvalidDelete(position: Int, item: CartInvalidItem)
    }

    var operateListener: OnItemOperateListener? = null
    var adapterOperateListener: OnItemAdapterOperateListener? = null

    /**
     * Returns the adapter's live list, not a copy. After setNewData replaces it, a reference taken
     * earlier no longer reaches the adapter.
     */
    val data: ArrayList<CartListItem> get() = dataList

    abstract fun createParentViewHolder(v: View?): VH
    abstract fun createChildViewHolder(v: View?): VH
    abstract fun createInvalidParentViewHolder(v: View?): VH
    abstract fun createInvalidViewHolder(v: View?): VH
    /**
     * May return null, but onCreateViewHolder asserts non-null. Any view type outside the four
     * handled codes therefore needs a real extra holder.
     */
    abstract fun createExtraViewHolder(v: View?): VH?
    abstract fun getParentLayoutId(): Int
    abstract fun getChildLayoutId(): Int
    abstract fun getInvalidParentLayoutId(): Int
    abstract fun getInvalidLayoutId(): Int
    abstract fun getExtraLayoutId(): Int

    fun setOnItemOperateListener(listener: OnItemOperateListener) {
        operateListener = listener
    }

    fun setOnItemAdapterOperateListener(listener: OnItemAdapterOperateListener) {
        adapterOperateListener = listener
    }

    fun setNewData(list: List<CartListItem>) {
        // Copies the caller's list, so later changes to that list are not shown until setNewData
        // is called again.
        dataList = ArrayList(list)
        notifyDataSetChanged()
    }

    /** Checks or unchecks every store header and goods row. */
    fun setAllChecked(checked: Boolean) {
        // Rows of types -101 and 102 and extra rows keep their own state; only store headers and
        // goods rows change.
        dataList.filter { it.itemType == 1 || it.itemType == 2 }.forEach { it.isChecked = checked }
        notifyDataSetChanged()
        operateListener?.onCheckedChanged(-1)
    }

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int) = dataList[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layout = when (viewType) {
            1 -> getParentLayoutId()
            2 -> getChildLayoutId()
            -101 -> getInvalidParentLayoutId()
            102 -> getInvalidLayoutId()
            else -> getExtraLayoutId()
        }
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still gives the inflated root its layout params.
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            1 -> createParentViewHolder(v)
            2 -> createChildViewHolder(v)
            -101 -> createInvalidParentViewHolder(v)
            102 -> createInvalidViewHolder(v)
            else -> createExtraViewHolder(v)!!
        }
    }

    /**
     * Binds the checkbox: a goods row toggles itself and its store header follows its goods; a
     * store header toggles all its goods.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = dataList[position]
        holder.setItem(item)
        // Clears any listener a recycled holder carries, so setting isChecked for the new item
        // cannot fire it.
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.isChecked = item.isChecked
        holder.checkBox?.setOnClickListener {
            val checked = !item.isChecked
            item.isChecked = checked
            if (item.itemType == 1) {
                // The store's index counts type-1 rows only. For rows [store A, goods(0), store B,
                // goods(1), goods(1)], tapping store B yields 1, and both goods with parent id 1
                // take its new state.
                val store = dataList.filter { it.itemType == 1 }.indexOf(item)
                dataList.filter { it.itemType == 2 && it.cartChildParentId == store }.forEach { it.isChecked = checked }
            } else if (item.itemType == 2) {
                // getOrNull leaves the header unchanged when the parent id exceeds the number of
                // store headers. The header ends up checked only while every goods row of its
                // store is checked: unchecking one unchecks it, and checking the last one
                // re-checks it.
                val header = dataList.filter { it.itemType == 1 }.getOrNull(item.cartChildParentId)
                header?.isChecked = dataList.filter { it.itemType == 2 && it.cartChildParentId == item.cartChildParentId }.all { it.isChecked }
            }
            // Redraws everything, because one tap can change a header and sibling rows at other
            // positions.
            notifyDataSetChanged()
            operateListener?.onCheckedChanged(position)
        }
    }
}
