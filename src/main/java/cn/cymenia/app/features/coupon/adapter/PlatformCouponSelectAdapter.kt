/*
 * Lists platform coupons of type XtCartConfirmOrderCoupon, one row per coupon with its name and a
 * check box driven by isSelected. updateCoupons swaps in a new list and rebinds all rows. Each
 * bind records the last selected position it sees in selectedPosition and attaches a
 * PlatformCouponItemClickListener built from this adapter and that position.
 */
package cn.cymenia.app.features.coupon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ArrayUtils
import cn.rensatix.app.PlatformCouponItemClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderCoupon

class PlatformCouponSelectAdapter : RecyclerView.Adapter<PlatformCouponSelectAdapter.ViewHolder>() {
    internal var listener: OnPlatformCouponSelectListener? = null
    internal var coupons: List<XtCartConfirmOrderCoupon> = ArrayUtils.emptyList()
    /**
     * Starts at -1 and only changes when a selected coupon is bound, so it is not cleared by
     * unselected rows or by updateCoupons.
     */
    internal var selectedPosition = -1

    override fun getItemCount() = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_xt_platform_coupon_select, parent, false)
        )
    }

    fun updateCoupons(data: ArrayList<XtCartConfirmOrderCoupon>) {
        coupons = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The only text in the row is couponName, written into the view bound as
        // platformCouponAmount.
        holder.amountView.text = ViewUtils.toText(coupons[position].couponName)
        // Both branches are needed because recycled rows would keep the old checked state.
        if (coupons[position].isSelected) {
            holder.checkBox.isChecked = true
            selectedPosition = position
        } else {
            holder.checkBox.isChecked = false
        }
        holder.itemView.setOnClickListener(PlatformCouponItemClickListener(this, position))
    }

    fun setOnPlatformCouponSelectListener(listener: OnPlatformCouponSelectListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amountView: TextView = itemView.findViewById(R.id.platformCouponAmount)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.platformCouponCheckBox)
    }

    interface OnPlatformCouponSelectListener {
        fun onCouponSelected(position: Int, coupon: XtCartConfirmOrderCoupon)
    }
}
