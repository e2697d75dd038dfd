/*
 * Builds one vlayout item that shows a heading over a nested horizontal RecyclerView of goods.
 * recommendType chooses the heading text. The first bind of a holder sets up the nested list with
 * the shared RecycledViewPool and an inner adapter; later binds only pass it the current goods.
 * Inner card taps come back through onChildClick, because this adapter is the inner
 * ChildClickListener, and are passed to the GoodsClickListener with this adapter as the source.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ChildClickListener
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dpToPx
import cn.cymenia.app.widget.ItemHorizontalSpaceDecoration
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class RecommendGoodsOneAdapter(val recommendType: Int, private val recycledPool: RecyclerView.RecycledViewPool) : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_goods_detail_recommend_one), ChildClickListener {

    companion object {
        /**
         * Compared with recommendType: only TYPE_RECOMMEND gets the first heading, and any other
         * value, TYPE_HOT_RANK included, gets the second.
         */
        const val TYPE_RECOMMEND = 0
        const val TYPE_HOT_RANK = 1
    }

    /**
     * The same list instance is handed to the inner adapter.
     */
    private var goods = arrayListOf<GeneralGoodsBean>()
    var listener: GoodsClickListener? = null

    override fun getDataCount(): Int {
        // One row whenever any goods are present, however many there are.
        return if (goods.isEmpty()) 0 else 1
    }

    override fun getDefItemViewType(position: Int): Int {
        return 21
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // SingleLayoutHelper lays out the one row by itself.
        return SingleLayoutHelper()
    }

    fun setGoods(data: ArrayList<GeneralGoodsBean>) {
        // The reference is stored as given. The nested list is updated on the next bind, which
        // notifyDataSetChanged causes.
        this.goods = data
        notifyDataSetChanged()
    }

    /**
     * The holder is nullable, and every access goes through safe calls, so a null holder binds
     * nothing.
     */
    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, payload: Int) {

        holder?.getView<TextView>(R.id.detailRecommendText)?.let {
            if(recommendType == TYPE_RECOMMEND){
                it.text = "好物推荐"
            }else{
                it.text = "热销排行榜"
            }
        }

        val recyclerViewOne: RecyclerView? = holder?.getView(R.id.detailRecommendRecyclerView)
        // An existing adapter means this holder was already set up. A reused holder keeps its
        // nested RecyclerView setup, so it only needs new goods.
        val adapter = recyclerViewOne?.adapter
        if (adapter == null) {
            recyclerViewOne?.isFocusableInTouchMode = false
            // Sharing the pool lets nested lists in different rows reuse each other's inner item
            // views.
            recyclerViewOne?.setRecycledViewPool(recycledPool)
            val manager = LinearLayoutManager(recyclerViewOne?.context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            // Children go back to the pool when the nested list is detached, so other lists using
            // the same pool can reuse them.
            manager.recycleChildrenOnDetach = true
            val innerAdapter = GoodsRecommendHorizontalScrollInnerAdapter()
            recyclerViewOne?.layoutManager = manager
            recyclerViewOne?.setHasFixedSize(true)
            recyclerViewOne?.adapter = innerAdapter
            // The decoration is added only on first setup, so rebinds do not stack extra 8dp
            // spacing.
            recyclerViewOne?.addItemDecoration(ItemHorizontalSpaceDecoration(dpToPx(8)))
            // The listener is set before the goods, so every card bound from this call already
            // reports taps.
            innerAdapter.setListener(this)
            innerAdapter.setGoods(goods)
        } else {
            (adapter as GoodsRecommendHorizontalScrollInnerAdapter).setGoods(goods)
        }
    }

    override fun onChildClick(position: Int, item: GeneralGoodsBean, adapter: RecyclerView.Adapter<*>) {
        // The inner position and bean are passed on, but the inner adapter argument is replaced by
        // this adapter.
        listener?.onGoodsClick(position, item, this)
    }
}
