/*
 * Shows GeneralSelectCouponBean items in two row layouts chosen by couponType. Type 1 gets a
 * selectable row with a check box, and every other type gets a greyed row with an unavailability
 * reason and no check box. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sends the holder to bindAvailable or bindUnavailable by
 * its class. Only available rows update selectedPosition and receive a click handler built from
 * this adapter and the row position. updateCoupons replaces the list and rebinds everything.
 */
package cn.cymenia.app.features.coupon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ArrayUtils
import cn.rensatix.app.CouponSelectClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.improve.bean.coupon.GeneralSelectCouponBean

import com.blankj.utilcode.util.SpanUtils

class CouponSelectBottomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnBottomCouponSelectListener? = null
    internal var coupons: List<GeneralSelectCouponBean> = ArrayUtils.emptyList()
    /**
     * Set only while binding a selected available row and never reset here, so it keeps the last
     * such position bound. A value of -1 means no selected row has been bound yet.
     */
    internal var selectedPosition = -1

    override fun getItemCount() = coupons.size

    override fun getItemViewType(position: Int): Int {
        // Any couponType other than 1, including 0 or an unknown code, maps to 2. For example,
        // couponType 3 renders the unavailable layout.
        return when (coupons[position].couponType) {
            1 -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class rather than by viewType, and a holder of neither class is
        // left unbound.
        if (holder is AvailableViewHolder) {
            bindAvailable(holder, position)
        } else if (holder is UnavailableViewHolder) {
            bindUnavailable(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must stay in step with getItemViewType: viewType 1 is the available layout and anything
        // else is the unavailable one.
        return when (viewType) {
            1 -> {
                AvailableViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_coupon_select_available, parent, false)
                )
            }
            else -> {
                UnavailableViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_coupon_select_unavailable, parent, false)
                )
            }
        }
    }

    fun updateCoupons(data: ArrayList<GeneralSelectCouponBean>) {
        // Stores the passed list by reference and redraws all rows, so the following binds set
        // selectedPosition again from the isSelected flags.
        coupons = data
        notifyDataSetChanged()
    }

    private fun bindAvailable(holder: AvailableViewHolder, position: Int) {
        // Available rows draw the currency symbol at 14sp and the amount at 26sp, both in
        // colorPrimaryDark, and each field goes through ViewUtils.toText before display.
        holder.amountView.text = SpanUtils.with(holder.amountView)
            .append(getStringById(R.string.rmb))
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.colorPrimaryDark))
            .append(ViewUtils.toText(coupons[position].couponAmount))
            .setFontSize(26, true).setForegroundColor(getColorById(R.color.colorPrimaryDark))
            .create()
        holder.conditionView.text = ViewUtils.toText(coupons[position].couponCondition)
        holder.titleView.text = ViewUtils.toText(coupons[position].couponTitle)
        holder.conditionTextView.text = ViewUtils.toText(coupons[position].couponConditionContent)
        holder.conditionTimeView.text = ViewUtils.toText(coupons[position].couponConditionTime)
        // The check box is set in both branches since recycled rows keep their last checked state.
        if (coupons[position].isSelected) {
            holder.checkBox.isChecked = true
            selectedPosition = position
        } else {
            holder.checkBox.isChecked = false
        }
        holder.itemView.setOnClickListener(CouponSelectClickListener(this, position))
    }

    /**
     * Unavailable rows repeat the available text fields in color_878787, add the reason text and
     * set no click listener. Because only type 2 holders are reused here, they never inherit a
     * listener from an available row.
     */
    private fun bindUnavailable(holder: UnavailableViewHolder, position: Int) {
        holder.amountView.text = SpanUtils.with(holder.amountView)
            .append(getStringById(R.string.rmb))
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.color_878787))
            .append(ViewUtils.toText(coupons[position].couponAmount))
            .setFontSize(26, true).setForegroundColor(getColorById(R.color.color_878787))
            .create()
        holder.conditionView.text = ViewUtils.toText(coupons[position].couponCondition)
        holder.titleView.text = ViewUtils.toText(coupons[position].couponTitle)
        holder.conditionTextView.text = ViewUtils.toText(coupons[position].couponConditionContent)
        holder.conditionTimeView.text = ViewUtils.toText(coupons[position].couponConditionTime)
        holder.unavailableReasonView.text = ViewUtils.toText(coupons[position].couponUnavailableText)
    }

    fun setOnBottomCouponSelectListener(listener: OnBottomCouponSelectListener) {
        this.listener = listener
    }

    class AvailableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amountView: TextView = itemView.findViewById(R.id.couponSelectAmount)
        val conditionView: TextView = itemView.findViewById(R.id.couponSelectCondition)
        val titleView: TextView = itemView.findViewById(R.id.couponSelectTitle)
        val conditionTextView: TextView = itemView.findViewById(R.id.couponSelectConditionText)
        val conditionTimeView: TextView = itemView.findViewById(R.id.couponSelectConditionTime)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.couponSelectCheckBox)
    }

    class UnavailableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amountView: TextView = itemView.findViewById(R.id.couponSelectAmount)
        val conditionView: TextView = itemView.findViewById(R.id.couponSelectCondition)
        val titleView: TextView = itemView.findViewById(R.id.couponSelectTitle)
        val conditionTextView: TextView = itemView.findViewById(R.id.couponSelectConditionText)
        val conditionTimeView: TextView = itemView.findViewById(R.id.couponSelectConditionTime)
        val unavailableReasonView: TextView =
            itemView.findViewById(R.id.couponSelectUnavailableReason)
    }

    interface OnBottomCouponSelectListener {
        fun onCouponSelected(position: Int, coupon: GeneralSelectCouponBean)
    }
}
