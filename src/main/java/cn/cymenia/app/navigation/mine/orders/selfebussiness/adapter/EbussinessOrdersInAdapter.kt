/*
 * Binds the product rows nested inside one order card: each row shows an after-sale status label,
 * an image, a title, spec text, a quantity and a price from a SelfEbussinessOrderItemBean. The
 * owning card passes the product list in with setItems and the order id in with setOrderId2.
 * onBindViewHolder then copies that id into each item as the item is bound.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.domin.bean.order.SelfEbussinessOrderItemBean

class EbussinessOrdersInAdapter
    :RecyclerView.Adapter<EbussinessOrdersInAdapter.ViewHolder>() {
        // setItems replaces this reference with the caller's list rather than copying it, so the
        // adapter and the caller share one list.
        private var items =ArrayList<SelfEbussinessOrderItemBean>()
        // Stays 0 unless setOrderId2 runs before binding.
        private var orderId = 0
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val refundState: TextView = itemView.findViewById(R.id.orders_refund_state)
        private val goodsImage: ImageView = itemView.findViewById(R.id.self_Ebusiness_orders_goods_img)
        private val goodsTitle: TextView = itemView.findViewById(R.id.self_ebusiness_orders_goods_title)
        private val sku: TextView = itemView.findViewById(R.id.orders_goods_sku)
        private val count: TextView = itemView.findViewById(R.id.orders_goods_count)
        private val totalMoney: TextView = itemView.findViewById(R.id.orders_total_money)

        fun getCount(): TextView =count

        fun getSku(): TextView =sku

        fun getRefundState(): TextView =refundState

        fun getTotalMoney(): TextView =totalMoney

        fun getGoodsImage(): ImageView =goodsImage

        fun getGoodsTitle(): TextView =goodsTitle

    }

    fun setItems( dataList: ArrayList<SelfEbussinessOrderItemBean>) {
        this.items = dataList
    }

    override fun getItemCount(): Int =items.size

    fun setOrderId2(id:Int){
        orderId = id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_self_ebusiness_order_in, parent, false)
        return ViewHolder(view)
    }

    // Reads items[position] for every field, so position must be below items.size, which
    // getItemCount reports.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Writes the card's order id into the bound item, so each product bean carries the id of
        // the order it belongs to.
        items[position].orderId = orderId
        holder.getRefundState().apply {
            // Null and empty status names both take the hide() path; only a non-empty name is
            // shown and written.
            if (items[position].saleStatusName.isNullOrEmpty()){
                hide()
            }else{
                show()
                text = items[position].saleStatusName
            }
        }
        holder.getGoodsImage().apply {
            // Glide shows the placeholder drawable while imageUrl loads, and the same drawable if
            // the load fails.
            Glide
                .with(this)
                .load(items[position].imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(this)
        }
        holder.getGoodsTitle().apply {
            text = items[position].title
        }
        holder.getSku().apply {
            text = items[position].specs
        }
        holder.getCount().apply {
            // A total of 3 gives the text ×3.
            text =String.format("×"+ items[position].total)
        }
        holder.getTotalMoney().apply {
            // Puts the rmb string resource directly in front of finalPrice, with no separator.
            text =String.format(getStringById(R.string.rmb) + items[position].finalPrice)
        }
    }
}
