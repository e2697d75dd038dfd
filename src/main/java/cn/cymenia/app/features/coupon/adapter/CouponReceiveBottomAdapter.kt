/*
 * Shows receivable coupons in a RecyclerView, one item_coupon_receive_d row per MallCoupons.
 * setCoupons swaps in the list and triggers a full rebind. onCreateViewHolder inflates the rows,
 * and onBindViewHolder lets the nested ViewHolder fill each one and attaches a per-row click
 * handler. ViewHolder looks up its views once, and bind rewrites them from one coupon each time a
 * row is reused.
 */
package cn.cymenia.app.features.coupon.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.CouponReceiveClickListener
import cn.rensatix.app.GradientBackground
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.safeString
import cn.rensatix.app.show
import cn.rensatix.app.toGradientColor
import cn.cymenia.domin.improve.bean.goods.MallCoupons

import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CouponReceiveBottomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setCoupons runs.
     */
    private var coupons: List<MallCoupons> = emptyList()

    var listener: OnCouponClickListener? = null

    fun setCoupons(receiveCoupons: ArrayList<MallCoupons>) {
        // Keeps a reference to the caller's list rather than a copy. notifyDataSetChanged then
        // rebinds every visible row, since no finer change events are sent.
        coupons = receiveCoupons
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon = coupons[position]
        // onCreateViewHolder only ever creates ViewHolder, so this safe cast succeeds. The click
        // handler receives the adapter and the bound coupon.
        val couponHolder = holder as? ViewHolder
        if (couponHolder != null) {
            couponHolder.bind(coupon)
            couponHolder.itemView.setOnClickListener(CouponReceiveClickListener(this, coupon))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is still
        // passed so the layout params from the XML apply.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_coupon_receive_d, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tagButton: QMUIRoundButton? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveTag)
        private val nowButton: TextView? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveNow)
        private val titleText: TextView? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveTitle)
        private val conditionText: TextView? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveCondition)
        private val conditionDetailText: TextView? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveConditionText)
        private val conditionTimeText: TextView? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveConditionTime)
        private val amountText: TextView? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveAmount)
        private val stateImage: ImageView? = itemView.findViewById(me.jessyan.peach.shop.R.id.couponReceiveStateImage)

        fun bind(receiveCouponView: MallCoupons) {

            val cornerTag = receiveCouponView.cornerTag
            // TextUtils.isEmpty is true for null as well as for empty text, so either case hides
            // the tag.
            if (!TextUtils.isEmpty(cornerTag)) {
                val colors = intArrayOf(Color.parseColor("#F4AAB1"), Color.parseColor("#964E54"))
                // If the background is not a GradientBackground, the safe cast yields null and the
                // next line sets the button's background to null.
                val background = tagButton?.background as? GradientBackground
                tagButton?.background = background?.apply { toGradientColor(colors) }

                tagButton?.setText(cornerTag)
                tagButton?.show()
            } else {
                tagButton?.hide()
            }

            nowButton?.setText(getStringById(R.string.coupon_get_it_right_now))
            titleText?.setText(safeString(receiveCouponView.name))
            conditionText?.setText(safeString(receiveCouponView.detailInfo))
            conditionDetailText?.setText(safeString(receiveCouponView.goodsScopeInfo))

            // Fills the coupon_validity_period format with receiveStartDate, then receiveEndDate.
            conditionTimeText?.setText(String.format(getStringById(R.string.coupon_validity_period), safeString(receiveCouponView.receiveStartDate)
                    , safeString(receiveCouponView.receiveEndDate)))
            amountText?.let {
                // Sets the currency sign at 12sp and calAmount at 26sp; no color is set here.
                SpanUtils.with(it)
                        .append(getStringById(R.string.rmb))
                        .setFontSize(12, true)
                        .append(java.lang.String.valueOf(receiveCouponView.calAmount))
                        .setFontSize(26, true).create()
            }

            // A null receivedCount counts as 0. For example, 2 shows the state image, while 0 or
            // null hides it.
            if ((receiveCouponView.receivedCount ?:0) > 0) {
                stateImage?.show()
            } else {
                stateImage?.hide()
            }
        }
    }

    /**
     * Single-method callback type for coupon clicks; the listener field holds one.
     */
    interface OnCouponClickListener {

        fun onCouponClick(coupon: MallCoupons)
    }
}
