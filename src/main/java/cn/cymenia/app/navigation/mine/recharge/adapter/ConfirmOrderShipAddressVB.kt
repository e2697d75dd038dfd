/*
 * Shows the shipping address for an order, or a prompt to set one. One styled text is built with
 * SpanUtils in one of two forms, chosen by the address id, and each bind sets a
 * ShipAddressClickListener holding this binder on the address layout. Address-click handling goes
 * through the single AddressClickListener held by the binder, which is null until
 * setOnAddressClickListener is called.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ShipAddressClickListener
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.address.UserAddressBean

import com.blankj.utilcode.util.SpanUtils

class ConfirmOrderShipAddressVB : ItemViewBinder<UserAddressBean, ConfirmOrderShipAddressVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_confirm_order_ship_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserAddressBean) {
        // A null id counts as 0, so both a missing id and a non-positive one, for example 0 or -1,
        // show the prompt instead of an address.
        if ((item.id ?: 0) <= 0) {
            // The newlines before and after the prompt make it the middle of three lines, giving
            // it the same height as the address form.
            holder.shipAddressDetail.text = SpanUtils.with(holder.shipAddressDetail)
                    .append("\n")
                    .append(getStringById(R.string.setting_ship_address))
                    .append("\n")
                    .create()
        } else {
            // Each setForegroundColor applies to the append just before it: the region line and
            // the contact line are gray and the street detail is black. Null fields become empty
            // strings, and the phone is shown only in masked form.
            holder.shipAddressDetail.text = SpanUtils.with(holder.shipAddressDetail)
                    .append("${item.province ?: ""}${item.city ?: ""}${item.area ?: ""}").setForegroundColor(getColorById(R.color.color_666))
                    .append("\n")
                    .append(item.detailed ?: "").setForegroundColor(getColorById(R.color.colorBlack))
                    .append("\n")
                    .append("${item.receiver ?: ""}  ${item.phone?.let { ViewUtils.maskPhone(it) } ?: ""}").setForegroundColor(getColorById(R.color.color_666))
                    .create()
        }
        // The click listener is set on every bind, on both paths, so tapping the prompt and
        // tapping a filled address go through the same listener.
        holder.shipAddressLayout.setOnClickListener(ShipAddressClickListener(this))
    }

    /**
     * 地址被点击时回调
     */
    internal var listener: AddressClickListener? = null

    fun setOnAddressClickListener(listener: AddressClickListener) {
        this.listener = listener
    }

    interface AddressClickListener {
        fun onAddressClick()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shipAddressLayout: RelativeLayout = itemView.findViewById(R.id.shipAddressLayout)
        val shipAddressDetail: TextView = itemView.findViewById(R.id.shipAddressDetail)
    }
}
