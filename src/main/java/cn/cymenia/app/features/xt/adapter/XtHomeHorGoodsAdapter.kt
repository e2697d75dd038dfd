/*
 * Shows a goods list as one horizontally scrolling row inside the page's virtual layout. setGoods
 * stores the list and refreshes, and getDataCount then yields one row when the list has entries
 * and none otherwise. On the first bind of a row view, the nested RecyclerView gets the shared
 * recycled pool, a horizontal layout manager and an XtHomeHorGoodsInnerAdapter. Later binds of
 * that view only hand the current list to the existing inner adapter. setItemClickListener must
 * run before the first bind, because the listener is attached only when the inner adapter is
 * created.
 */
package cn.cymenia.app.features.xt.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.GoodsItem
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter

class XtHomeHorGoodsAdapter(private val recycledPool: RecyclerView.RecycledViewPool) : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.item_xt_home_horizontal_new_goods
) {

    /**
     * Null until setGoods is called; the same list object is handed to the inner adapter on each
     * bind.
     */
    private var goods: ArrayList<GoodsItem>? = null
    private var itemClickListener: BaseQuickAdapter.OnItemClickListener? = null

    fun setGoods(goods: ArrayList<GoodsItem>) {
        this.goods = goods
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // The whole list lives in one row, so 12 goods give a count of 1, and null or an empty
        // list gives 0, which hides the row.
        return if (goods.isNullOrEmpty()) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        return  156
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, count: Int) {
        val recyclerView = holder?.getView<RecyclerView>(me.jessyan.peach.shop.R.id.recyclerView)

        val adapter = recyclerView?.adapter
        // A missing adapter marks a freshly created row view; a recycled view keeps its setup and
        // only needs new data.
        if (adapter == null) {
            recyclerView?.isFocusableInTouchMode = false
            // The pool comes from the owner, so nested lists that share it can reuse each other's
            // item views.
            recyclerView?.setRecycledViewPool(this.recycledPool)
            val layoutManager = LinearLayoutManager(recyclerView?.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // Hands the nested list's child views back to the shared pool when the list is
            // detached.
            layoutManager.setRecycleChildrenOnDetach(true)
            recyclerView?.layoutManager = layoutManager
            recyclerView?.setHasFixedSize(true)

            val innerAdapter = XtHomeHorGoodsInnerAdapter()
            recyclerView?.adapter = innerAdapter
            if (itemClickListener != null) {
                innerAdapter.setOnItemClickListener(itemClickListener!!)
            }
            innerAdapter.setNewData(goods)
        } else {
            (adapter as XtHomeHorGoodsInnerAdapter).setNewData(goods)
        }

    }

    fun setItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        this.itemClickListener = listener
    }

}
