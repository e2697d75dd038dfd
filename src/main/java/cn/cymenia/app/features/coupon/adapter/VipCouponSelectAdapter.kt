/*
 * Fills each row of the VIP coupon list from a QueryCouponBean through convert, which
 * BaseQuickAdapter calls per item with the inflated item_vip_coupon_list row. It builds a styled
 * price span, fills the detail, name and use-time text, toggles a specified-item label on
 * couponUse, and shows a status image from userReceive.
 */
package cn.cymenia.app.features.coupon.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.coupon.QueryCouponBean

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Vip优惠券列表适配器
 */
class VipCouponSelectAdapter : BaseQuickAdapter<QueryCouponBean, BaseViewHolder>(R.layout.item_vip_coupon_list) {
    /**
     * Holder and bean are both nullable, so each view access uses safe calls, and a null holder
     * leaves the row untouched.
     */
    override fun convert(holder: BaseViewHolder?, bean: QueryCouponBean?) {
        val tvCouponPrice: TextView? = holder?.getView(R.id.tvCouponPrice)
        tvCouponPrice?.let {
            // The currency symbol is drawn at 20sp and the amount at 30sp, both in color_183d. A
            // null bean makes the amount part the text null, since toString on a null value gives
            // that string.
            SpanUtils.with(it).append(getStringById(R.string.rmb))
                .setFontSize(20, true).setForegroundColor(getColorById(R.color.color_183d))
                .append(bean?.couponMoney.toString())
                .setFontSize(30, true).setForegroundColor(getColorById(R.color.color_183d))
                .create()
        }
        val couponUpPrice: TextView? = holder?.getView(R.id.couponUpPrice)
        // A null or empty detail clears the view's text.
        if (!bean?.couponDetail.isNullOrEmpty() && couponUpPrice != null) {
            couponUpPrice.text = bean?.couponDetail.toString()
        } else {
            couponUpPrice?.text = ""
        }
        val newPeopleCouponPrice: TextView? = holder?.getView(R.id.new_people_coupon_price)
        newPeopleCouponPrice?.let {
            it.text = bean?.couponName
        }
        // Only couponUse 2 shows the specified-item label. Other values hide it.
        if (bean?.couponUse == 2) {
            val specifiedItemAvailable: TextView? = holder?.getView(R.id.specified_item_available)
            specifiedItemAvailable?.let { it.visibility = View.VISIBLE }
        } else {
            holder?.getView<TextView>(R.id.specified_item_available)?.visibility = View.GONE
        }
        // A null or empty use time clears the date text, so a recycled row does not show a
        // previous coupon's dates.
        if (!bean?.couponUseTime.isNullOrEmpty()) {
            holder?.setText(R.id.coupon_start_end_date, bean?.couponUseTime)
        } else {
            holder?.setText(R.id.coupon_start_end_date, "")
        }
        val iv_vip_couponStatus: ImageView? = holder?.getView(R.id.iv_vip_CouponStatus)
        // A value of 0 hides the status image but keeps its space, and 1 shows it. Null or any
        // other value leaves whatever visibility the recycled view last had.
        when (bean?.userReceive) {
            0 -> {
                iv_vip_couponStatus?.visibility = View.INVISIBLE
            }
            1 -> {
                iv_vip_couponStatus?.visibility = View.VISIBLE
            }
        }
    }
}
