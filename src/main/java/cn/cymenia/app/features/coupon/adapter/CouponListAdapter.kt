/*
 * Binds one QueryCouponBean to each item_coupon_list row: the amount, threshold text, name, scope
 * label, validity dates, a give-to-friend section and a status area. Integer codes on the bean
 * decide what shows. couponUse picks the scope label, couponSend the give section, and
 * couponStatus chooses between a use button and a status stamp. BaseQuickAdapter recycles rows, so
 * optional text is cleared before any value is written.
 */
package cn.cymenia.app.features.coupon.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.coupon.QueryCouponBean

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CouponListAdapter : BaseQuickAdapter<QueryCouponBean, BaseViewHolder>(R.layout.item_coupon_list) {


    override fun convert(holder: BaseViewHolder?, bean: QueryCouponBean?) {


        // The currency sign at 20sp is followed by couponMoney at 30sp, both in the same color.
        val tvCouponPrice: TextView? = holder?.getView(R.id.tvCouponPrice)
        tvCouponPrice?.let {

            SpanUtils.with(it)
                    .append(getStringById(R.string.rmb))
                    .setFontSize(20, true)
                    .setForegroundColor(getColorById(R.color.color_183d))
                    .append(bean?.couponMoney.toString())
                    .setFontSize(30, true)
                    .setForegroundColor(getColorById(R.color.color_183d))
                    .create()
        }
        val couponUpPrice: TextView? = holder?.getView(R.id.couponUpPrice)
        // couponUpPrice is cleared when couponDetail is null or empty.
        couponUpPrice?.text = ""
        bean?.couponDetail?.run {
            if (this.isNotEmpty()) {
                couponUpPrice?.text = (bean.couponDetail).toString()
            }
        }
        val newPeopleCoupon: TextView? = holder?.getView(R.id.new_people_coupon_price)
        newPeopleCoupon?.run {
            text = bean?.couponName
        }

        val specificItemAvailable: TextView? = holder?.getView(R.id.specified_item_available)
        val couponUse = bean?.couponUse
        // Only couponUse 2 shows the label. INVISIBLE, rather than GONE, keeps the label's space,
        // so the row layout does not shift.
        if (couponUse != null && couponUse == 2) {
            specificItemAvailable?.visibility = View.VISIBLE
        } else {
            specificItemAvailable?.visibility = View.INVISIBLE
        }

        // The date text is cleared when couponUseTime is null or empty.
        holder?.setText(R.id.coupon_start_end_date, "")
        bean?.couponUseTime?.run {
            if (this.isNotEmpty())
                holder?.setText(R.id.coupon_start_end_date, bean.couponUseTime)
        }

        /*赠送朋友状态*/
        val giveFriend: LinearLayout? = holder?.getView(R.id.give_visible)
        // Taps on give_friends go to the adapter's item-child click listener. This registration
        // runs on every bind, whatever couponSend holds.
        holder?.addOnClickListener(R.id.give_friends)
        val couponSend = bean?.couponSend
        // couponSend 1 shows the give-to-friend section; any other value, or null, hides it while
        // keeping its space.
        if (couponSend != null && couponSend == 1) {
            giveFriend?.visibility = View.VISIBLE
        } else {
            giveFriend?.visibility = View.INVISIBLE
        }

        /*设置使用状态*/

        val couponStatus = bean?.couponStatus

        val couponStatusTag: ImageView? = holder?.getView(R.id.iv_CouponStatus)
        // Fetched as QMUIRoundButton and kept as its Button supertype; only its visibility and
        // text are used.
        val couponUseStatus: Button? = holder?.getView<QMUIRoundButton>(R.id.coupon_use_state)
        // couponStatus picks the display. With 0 or 5 the button shows and reads
        // coupon_go_right_now, and with 4 it shows and reads coupon_not_effective. With 1, 2 or 3
        // the button is hidden and the stamp shows the used, expired or delivered drawable. Any
        // other value, null included, changes neither view, so both keep whatever the previous
        // bind of this recycled row set.
        if (couponStatus != null && couponStatus == 0) {
            couponUseStatus?.visibility = View.VISIBLE
            couponStatusTag?.visibility = View.INVISIBLE
            couponUseStatus?.text = getStringById(R.string.coupon_go_right_now)
        }else if (couponStatus != null && couponStatus == 1) {
            couponUseStatus?.visibility = View.INVISIBLE
            couponStatusTag?.visibility = View.VISIBLE
            couponStatusTag?.setImageDrawable(getDrawableById(R.drawable.coupon_state_used))
            couponUseStatus?.text = getStringById(R.string.coupon_go_right_now)

        } else if (couponStatus != null && couponStatus == 2) {
            couponUseStatus?.visibility = View.INVISIBLE
            couponStatusTag?.visibility = View.VISIBLE
            couponStatusTag?.setImageDrawable(getDrawableById(R.drawable.coupon_state_expired))
            couponUseStatus?.text = getStringById(R.string.coupon_go_right_now)
        } else if (couponStatus != null && couponStatus == 3) {
            couponUseStatus?.visibility = View.INVISIBLE
            couponStatusTag?.visibility = View.VISIBLE
            couponUseStatus?.text = getStringById(R.string.coupon_go_right_now)
            couponStatusTag?.setImageDrawable(getDrawableById(R.drawable.coupon_state_delivered))
        }else if (couponStatus != null && couponStatus == 4) {
            couponStatusTag?.visibility = View.INVISIBLE
            couponUseStatus?.visibility = View.VISIBLE
            couponUseStatus?.text = getStringById(R.string.coupon_not_effective)
        }else if (couponStatus != null && couponStatus == 5) {
            couponUseStatus?.visibility = View.VISIBLE
            couponStatusTag?.visibility = View.INVISIBLE
            couponUseStatus?.text = getStringById(R.string.coupon_go_right_now)
        }

    }
}
