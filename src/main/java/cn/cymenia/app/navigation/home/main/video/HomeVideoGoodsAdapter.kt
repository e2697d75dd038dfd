/*
 * Shows one horizontal strip of video goods with a "more" control, drawn only while the goods list
 * is non-empty. setData stores the list and triggers a rebind. The bind styles the more button and
 * then fills an inner horizontal RecyclerView, which gets its layout manager, adapter and spacing
 * only on its first bind and afterwards just receives new goods. Taps on inner items come back
 * through onChildClick and are forwarded to itemListener, with this adapter as the source.
 */
package cn.cymenia.app.navigation.home.main.video

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ChildClickListener
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.MoreClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.drawableEndHide
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.tintDrawable
import cn.cymenia.app.features.goods.ui.list.adapter.GoodsHorizontalScrollInnerVideoAdapter
import cn.cymenia.app.widget.ItemHorizontalSpaceDecoration
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class HomeVideoGoodsAdapter(private val viewPool: RecyclerView.RecycledViewPool) :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_home_horizontal_goods), ChildClickListener {


    internal var itemListener: GoodsClickListener? = null
    /**
     * Replaced by reference in setData and emptied in place by clearData.
     */
    private var goods = ArrayList<GeneralGoodsBean>()

    /**
     * Returns the live list, so changes made by the caller show up at the next bind.
     */
    fun getData() = goods

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = SingleLayoutHelper()
        // Margins are left, top, right and bottom: 10.dp on three sides and 0 below.
        helper.setMargin(10.dp, 10.dp, 10.dp, 0.dp)
        return helper
    }

    fun setData(goods: ArrayList<GeneralGoodsBean>) {
        this.goods = goods
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // The section is 0 items when goods is empty, otherwise exactly 1 item that holds every
        // good.
        return if (goods.isEmpty()) 0 else 1
    }

    override fun reset() {
        super.reset()
        clearData()
    }

    override fun onBindViewHolderWithOffset(
        holder: VirtualItemViewHolder?,
        position: Int,
        count: Int,
    ) {
        val itemMore: TextView? = holder?.getView(R.id.itemMore)
        itemMore?.let {
            // The arrow is tinted white before it is set as the end drawable. If the drawable
            // cannot be loaded, null is passed through as is.
            val arrow: Drawable? = getDrawableById(R.drawable.ic_arrow_right_grey_v)
            arrow?.tintDrawable(getColorById(R.color.colorWhite))
            it.drawableEndHide(2, arrow)
            it.setOnClickListener(MoreClickListener(this))
        }
        val recyclerView: RecyclerView? = holder?.getView(me.jessyan.peach.shop.R.id.recyclerView)
        val adapter = recyclerView?.adapter
        // A null adapter marks the first bind of this holder. Setup happens only then, so item
        // decorations do not pile up on rebinds.
        if (adapter == null) {
            recyclerView?.setFocusableInTouchMode(false)
            recyclerView?.setRecycledViewPool(viewPool)

            val layoutManager =
                LinearLayoutManager(recyclerView?.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            // Children detached with this list are recycled into the shared viewPool, where other
            // lists using that pool can reuse them.
            layoutManager.setRecycleChildrenOnDetach(true)
            val horizontalInnerAdapter =
                GoodsHorizontalScrollInnerVideoAdapter()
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
            horizontalInnerAdapter.setOnChildClickListener(this)
            // The listener is attached before the first goods arrive, so the first items are
            // clickable.
            horizontalInnerAdapter.updateGoods(goods)
        } else {
            val horizontalInnerAdapter =
                adapter as GoodsHorizontalScrollInnerVideoAdapter
            horizontalInnerAdapter.updateGoods(goods)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The same type is returned for every position, because the section has at most one item.
        return 101
    }

    fun setItemListener(listener: GoodsClickListener) {
        this.itemListener = listener
    }

    private fun clearData() {
        // Clears the list that setData received, so the caller's list is emptied too.
        goods.clear()
        notifyDataSetChanged()
    }

    override fun onChildClick(position: Int, model: GeneralGoodsBean, flag: RecyclerView.Adapter<*>) {
        // The inner adapter passed as flag is dropped, and listeners receive this outer adapter.
        itemListener?.onGoodsClick(position, model, this)
    }
}
