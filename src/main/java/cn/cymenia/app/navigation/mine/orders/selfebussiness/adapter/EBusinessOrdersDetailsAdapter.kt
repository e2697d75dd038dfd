/*
 * Binds a SelfEbussinessOrderItemBean to one goods row in a multitype list, showing its image,
 * title, specs, quantity, price and after-sale label. The single status field belongs to the
 * binder, not to each item, so every row it binds gets the same button bar. Set status before the
 * rows bind; changing it later only affects rows that bind again.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.domin.bean.order.SelfEbussinessOrderItemBean

class EBusinessOrdersDetailsAdapter :
    ItemViewBinder<SelfEbussinessOrderItemBean, EBusinessOrdersDetailsAdapter.ViewHolder>() {


    // 1: 申请退款按钮  2: 申请退货按钮  其他: 隐藏按钮
    var status: Int = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val layout: RelativeLayout = itemView.findViewById(R.id.orders_RL_two_button)
        val firstButton: TextView = itemView.findViewById(R.id.self_ebusiness_orders_first_button)
        val secondButton: TextView = itemView.findViewById(R.id.self_ebusiness_orders_second_button)

        val goodsImage: ImageView = itemView.findViewById(R.id.self_Ebusiness_orders_goods_img)
        val goodsTitle: TextView = itemView.findViewById(R.id.self_ebusiness_orders_goods_title)
        val sku: TextView = itemView.findViewById(R.id.orders_goods_sku)
        val count: TextView = itemView.findViewById(R.id.orders_goods_count)
        val totalMoney: TextView = itemView.findViewById(R.id.orders_total_money)
        val refundState: TextView = itemView.findViewById(R.id.orders_refund_state)

    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(R.layout.item_self_ebusiness_order_details, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SelfEbussinessOrderItemBean) {
        val layout = holder.layout
        val firstBtn = holder.firstButton
        val secondBtn = holder.secondButton
        // Statuses 1 and 2 both show the bar and hide the first button, and differ only in the
        // second button's text. Any other value hides the whole bar. Each branch sets visibility
        // explicitly because recycled holders keep the state from their previous bind.
        if (status == 1) {
            layout.show()
            firstBtn.hide()
            secondBtn.text = getStringById(R.string.self_ebusiness_applyreturnmoney_title)
        } else if (status == 2) {
            layout.show()
            firstBtn.hide()
            secondBtn.text = getStringById(R.string.self_ebusiness_applyreturngoos_title)
        } else {
            layout.hide()
        }
        val goodsPic = holder.goodsImage
        // The goods placeholder is used both while the image loads and when the load fails.
        Glide.with(goodsPic).load(item.imageUrl).placeholder(R.drawable.ic_goods_placeholder)
            .error(R.drawable.ic_goods_placeholder).into(goodsPic)
        holder.goodsTitle.text = item.title
        holder.sku.text = item.specs
        // The quantity is put after a multiplication sign, so a total of 3 shows as ×3.
        holder.count.text = String.format("×${item.total}")
        // The currency string from resources is joined directly to finalPrice. For example, a
        // finalPrice of 12.5 shows as that string followed by 12.5, with no number formatting
        // applied.
        holder.totalMoney.text = String.format(getStringById(R.string.rmb) + "${item.finalPrice}")
        val refundState = item.saleStatusName
        // A null or empty saleStatusName hides the label. A non-empty one shows it and sets its text.
        if (refundState.isNullOrEmpty()) {
            holder.refundState.hide()
        } else {
            holder.refundState.show()
            holder.refundState.text = item.saleStatusName
        }

    }


}
