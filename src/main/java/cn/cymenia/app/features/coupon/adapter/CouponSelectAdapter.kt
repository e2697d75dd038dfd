/*
 * Shows a list of CouponBean items, each as a row with a styled amount, a detail, a name, a use
 * time and a check box that mirrors the bean's isSelected flag. A caller hands in data through
 * updateCoupons, which replaces the list and rebinds every row. onBindViewHolder then fills each
 * row, records the last selected position it binds into selectedPosition, and gives the row a
 * CouponClickListener built from this adapter and the row's position.
 */
package cn.cymenia.app.features.coupon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ArrayUtils
import cn.rensatix.app.CouponClickListener
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.goods.CouponBean

import com.blankj.utilcode.util.SpanUtils

class CouponSelectAdapter : RecyclerView.Adapter<CouponSelectAdapter.ViewHolder>() {
    var listener: OnCouponSelectListener? = null
    var coupons: List<CouponBean> = ArrayUtils.emptyList()
    /**
     * Holds -1 until a bound row's coupon is selected, and unselected rows leave it unchanged.
     * With coupons 0 and 3 selected and rows 0 to 3 bound in order, it ends at 3.
     */
    var selectedPosition = -1

    override fun getItemCount() = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_select, parent, false)
        )
    }

    fun updateCoupons(data: ArrayList<CouponBean>) {
        // Keeps the caller's list itself, so later edits to that ArrayList show up on the next
        // bind.
        coupons = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.amountView.text = SpanUtils.with(holder.amountView)
            .append(getStringById(R.string.rmb))
            .setFontSize(20, true).setForegroundColor(getColorById(R.color.color_183d))
            .append(coupons[position].couponMoney.toString())
            .setFontSize(30, true).setForegroundColor(getColorById(R.color.color_183d))
            .create()
        holder.detailView.text = coupons[position].couponDetail
        holder.nameView.text = coupons[position].couponName
        holder.timeView.text = coupons[position].couponUseTime ?: ""
        // Both branches set the check box because row views are recycled and would otherwise keep
        // the previous row's checked state.
        if (coupons[position].isSelected) {
            holder.checkBox.isChecked = true
            selectedPosition = position
        } else {
            holder.checkBox.isChecked = false
        }
        holder.itemView.setOnClickListener(CouponClickListener(this, position))
    }

    fun setOnCouponSelectListener(listener: OnCouponSelectListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amountView: TextView = itemView.findViewById(R.id.couponAmount)
        val detailView: TextView = itemView.findViewById(R.id.couponDetail)
        val nameView: TextView = itemView.findViewById(R.id.couponName)
        val timeView: TextView = itemView.findViewById(R.id.couponTime)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.couponCheckBox)
    }

    interface OnCouponSelectListener {
        fun onCouponSelected(position: Int, coupon: CouponBean)
    }
}
