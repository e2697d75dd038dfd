/*
 * Item binders and an adapter for an order-confirmation list and a recharge-record list. This
 * binder turns one list of goods specs into a row of chips inside a ChipGroup. Each bind first
 * clears the group, then inflates one chip per spec and attaches a GoodsSpecCheckListener built
 * with this binder. The selection callback lives on the binder, not on each row, so one
 * SpecSelectListener set through setOnSpecSelectListener covers every row it binds.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.GoodsSpec
import cn.rensatix.app.GoodsSpecCheckListener
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.ArrayList

class ConfirmOrderGoodsSpecVB : ItemViewBinder<ArrayList<GoodsSpec>, ConfirmOrderGoodsSpecVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_confirm_order_goods_spec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ArrayList<GoodsSpec>) {
        // Holders are recycled, so without this the chips from an earlier bind would stay and new
        // ones would be appended after them.
        holder.chipGroup.removeAllViews()
        item.forEach { spec ->
            val chip = LayoutInflater.from(holder.chipGroup.context)
                    .inflate(R.layout.chip_goods_spec, holder.chipGroup, false) as Chip
            chip.apply {
                text = spec.specName
                textSize = 12f
                // The GoodsSpec is stored on the chip as its tag, so a chip found later can be
                // mapped back to the spec it shows.
                tag = spec
                ellipsize = TextUtils.TruncateAt.END
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            holder.chipGroup.addView(chip)
        }
        holder.chipGroup.setOnCheckedChangeListener(GoodsSpecCheckListener(this))
    }

    /**
     * 改变商品规格时回调
     */
    internal var listener: SpecSelectListener? = null

    /**
     * Stays null until this is called, so code that reads listener has to cope with no callback
     * being set.
     */
    fun setOnSpecSelectListener(listener: SpecSelectListener) {
        this.listener = listener
    }

    interface SpecSelectListener {
        fun onGoodsSpecSelectedChanged(bean: GoodsSpec)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipGroup: ChipGroup = itemView.findViewById(R.id.orderGoodsSpecGroup)
    }
}
