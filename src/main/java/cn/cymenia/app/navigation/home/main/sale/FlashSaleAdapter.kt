/*
 * Shows one flash-sale block made of a row of time buttons above a horizontal goods list. The
 * block is drawn only while the goods list is non-empty. setData supplies goods and time lines and
 * triggers a rebind. Each bind rebuilds the time buttons and feeds the goods to an inner
 * horizontal RecyclerView, which is created once and reused on later binds. Clicks in the inner
 * list come back through onChildClick and are passed on to itemListener, with this adapter as the
 * source.
 */
package cn.cymenia.app.navigation.home.main.sale

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ChildClickListener
import cn.rensatix.app.FlashSaleTimeClickListener
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.safeText
import cn.cymenia.app.features.goods.ui.list.adapter.GoodsHorizontalScrollInnerFlashSaleAdapter
import cn.cymenia.app.widget.FlashSaleTimeButton
import cn.cymenia.app.widget.ItemHorizontalSpaceDecoration
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class FlashSaleAdapter(private val viewPool: RecyclerView.RecycledViewPool) :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_home_flash_sale), ChildClickListener {

    /**
     * Receives goods clicks forwarded from the inner list; while it is null, those clicks are
     * dropped.
     */
    internal var itemListener: GoodsClickListener? = null

    private var goods = ArrayList<GeneralGoodsBean>()

    /**
     * One button is created per entry on each bind, in list order.
     */
    private var timeLines = ArrayList<FlashSaleTimeLineBean>()

    /**
     * Empties the list object currently held. Because setData keeps the caller's list itself, that
     * caller's list is emptied as well.
     */
    private fun clearData() {
        goods.clear()
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = SingleLayoutHelper()
        // Margins are left, top, right and bottom, so the block has 10.dp on three sides and none
        // below.
        helper.setMargin(10.dp, 10.dp, 10.dp, 0)
        return helper
    }

    /**
     * Both lists are stored by reference, not copied, and one notify makes the next bind pick them
     * up.
     */
    fun setData(goods: ArrayList<GeneralGoodsBean>, times: ArrayList<FlashSaleTimeLineBean>) {
        this.goods = goods
        this.timeLines = times
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // The section is a single item: 0 goods gives 0 items and hides it, while 12 goods give 1
        // item that shows all 12 inside.
        return if (goods.isEmpty()) 0 else 1
    }

    override fun reset() {
        super.reset()
        clearData()
    }

    override fun onBindViewHolderWithOffset(
        holder: VirtualItemViewHolder,
        position: Int,
        count: Int,
    ) {
        val flashSaleTimeLine = holder.getView<LinearLayout>(R.id.flashSaleTimeLine)
        // Buttons are recreated on every bind, so the old ones must go first. Without this, each
        // rebind would append a duplicate row.
        flashSaleTimeLine.removeAllViews()
        // This single params instance is shared by every button and also handed to each click
        // listener.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.rightMargin = 10.dp
        timeLines.forEach {
            val timeButton = FlashSaleTimeButton(flashSaleTimeLine.context)
            timeButton.layoutParams = params
            timeButton.setSaleInfo(
                it.timer.safeText(),
                it.desc.safeText(),
                it.defaulted?.equals(1) ?: false
            )
            timeButton.setOnClickListener(
                FlashSaleTimeClickListener(
                    it,
                    this,
                    flashSaleTimeLine,
                    params
                )
            )
            flashSaleTimeLine.addView(timeButton)
        }

        val flashSaleInnerRV: RecyclerView = holder.getView(
            R.id.flashSaleInnerRV
        )
        val adapter: RecyclerView.Adapter<*>? = flashSaleInnerRV.adapter
        // A null adapter means this holder is bound for the first time, so the list is wired up
        // only once. Repeating it would stack another 8.dp decoration on each bind.
        if (adapter == null) {
            flashSaleInnerRV.setFocusableInTouchMode(false)
            flashSaleInnerRV.setRecycledViewPool(viewPool)

            val layoutManager =
                LinearLayoutManager(flashSaleInnerRV.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            // Children detached with the list go back into the shared viewPool, where other inner
            // lists can reuse them.
            layoutManager.setRecycleChildrenOnDetach(true)
            flashSaleInnerRV.layoutManager = layoutManager
            flashSaleInnerRV.setHasFixedSize(true)
            val flashSaleInnerAdapter =
                GoodsHorizontalScrollInnerFlashSaleAdapter()
            flashSaleInnerRV.adapter = flashSaleInnerAdapter
            flashSaleInnerRV.addItemDecoration(
                ItemHorizontalSpaceDecoration(
                    8.dp
                )
            )
            flashSaleInnerAdapter.setOnChildClickListener(this)
            flashSaleInnerAdapter.updateGoods(goods)
        } else {
            // A safe cast is used here: if the list holds some other adapter type, the goods
            // update is skipped.
            val flashSaleInnerAdapter =
                adapter as? GoodsHorizontalScrollInnerFlashSaleAdapter
            flashSaleInnerAdapter?.updateGoods(goods)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // Every position gets the same type, since this section holds at most one item.
        return 21
    }

    fun setItemListener(listener: GoodsClickListener) {
        this.itemListener = listener
    }

    override fun onChildClick(
        position: Int,
        model: GeneralGoodsBean,
        flag: RecyclerView.Adapter<*>,
    ) {
        // The inner adapter passed as flag is ignored; listeners always see this outer adapter as
        // the source.
        itemListener?.onGoodsClick(position, model, this)
    }

}
