/*
 * Shows one horizontal goods strip without margins, drawn only while the goods list is non-empty.
 * setData stores the list and triggers a rebind. The first bind of a holder sets up the inner
 * RecyclerView with the shared viewPool, while later binds only push new goods into the existing
 * inner adapter. Inner item clicks return through onChildClick and go to itemListener, with this
 * adapter as the source.
 */
package cn.cymenia.app.navigation.home.sub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ChildClickListener
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.cymenia.app.features.goods.ui.list.adapter.GoodsHorizontalScrollInnerAdapter
import cn.cymenia.app.widget.ItemHorizontalSpaceDecoration
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class SimpleHorizontalGoodsAdapter(private val viewPool: RecyclerView.RecycledViewPool) :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_sub_category_horizontal_goods),
    ChildClickListener {


    /**
     * Receives forwarded goods clicks. It may be set to null, and then clicks are ignored.
     */
    private var itemListener: GoodsClickListener? = null
    private var goods = ArrayList<GeneralGoodsBean>()

    fun getItemListener() = itemListener
    fun setData(goods: ArrayList<GeneralGoodsBean>) {
        // The caller's list is kept as is, not copied, so reset will empty that same list.
        this.goods = goods
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // For example, 0 goods give 0 items and hide the strip, while any non-empty list gives
        // exactly 1 item.
        return if (goods.isEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = SingleLayoutHelper()
        // The section sits flush on all four sides.
        helper.setMargin(0, 0, 0, 0)
        return helper
    }

    override fun reset() {
        super.reset()
        goods.clear()
        // Empties the stored list and triggers a rebind, which hides the section because the count
        // drops to 0.
        notifyDataSetChanged()
    }

    override fun onBindViewHolderWithOffset(
        holder: VirtualItemViewHolder?,
        position: Int,
        count: Int,
    ) {
        val recyclerView: RecyclerView? = holder?.getView(me.jessyan.peach.shop.R.id.recyclerView)
        val adapter = recyclerView?.adapter
        // Configuration runs only when no adapter is attached yet. Repeating it on each bind would
        // add another spacing decoration every time.
        if (adapter == null) {
            recyclerView?.setFocusableInTouchMode(false)
            recyclerView?.setRecycledViewPool(viewPool)

            val layoutManager =
                LinearLayoutManager(recyclerView?.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            // On detach, children go back into the shared viewPool, so other inner lists can reuse
            // them.
            layoutManager.setRecycleChildrenOnDetach(true)
            val horizontalInnerAdapter =
                GoodsHorizontalScrollInnerAdapter()
            recyclerView?.let {
                it.layoutManager = layoutManager
                it.setHasFixedSize(true)
                it.adapter = horizontalInnerAdapter
                it.addItemDecoration(
                    ItemHorizontalSpaceDecoration(
                        8.dp
                    )
                )
            }
            // Here the goods are pushed before the click listener is set. Both steps happen within
            // this bind, before any tap can arrive.
            horizontalInnerAdapter.updateGoods(goods)
            horizontalInnerAdapter.setOnChildClickListener(this)
        } else {
            val horizontalInnerAdapter =
                adapter as GoodsHorizontalScrollInnerAdapter
            horizontalInnerAdapter.updateGoods(goods)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The same type is used for every position, because the section holds at most one item.
        return 8
    }

    fun setItemListener(listener: GoodsClickListener?) {
        this.itemListener = listener
    }

    override fun onChildClick(
        des: Int,
        model: GeneralGoodsBean,
        flag: RecyclerView.Adapter<*>,
    ) {
        // The position from the inner list is passed on unchanged, but the source is replaced by
        // this outer adapter.
        itemListener?.onGoodsClick(des, model, this)
    }

}
