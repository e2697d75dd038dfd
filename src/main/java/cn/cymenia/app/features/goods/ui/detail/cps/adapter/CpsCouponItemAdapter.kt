/*
 * Shows one coupon or subsidy row for a CpsGoodsDetailBean, and picks between two layouts by
 * couponType. setGoodsDetail copies myType into couponType, with null becoming 0, before it calls
 * notifyDataSetChanged. getDataCount, getItemView and onBindViewHolderWithOffset all branch on
 * that same value. A type of 0 inflates item_cps_goods_detail_coupon and binds couponInfo. Any
 * other value inflates the sale layout and binds tljPrice and totalDiscount. Taps on the row go to
 * the listener given by setListener.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.rensatix.app.OnChildClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.getStringById
import cn.rensatix.app.safeText
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SpanUtils

/**
 * 优惠券信息
 */
class CpsCouponItemAdapter : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.item_cps_goods_detail_coupon
) {
    /** Told of a tap on the row. */
    private var listener: OnChildClickListener? = null

    fun setListener(listener: OnChildClickListener) {
        this.listener = listener
    }

    @JvmField
    var goodsDetail: CpsGoodsDetailBean? = null

    /**
     * 0 显示优惠券样式，其他值显示补贴样式
     */
    @JvmField
    var couponType: Int = 0

    fun setGoodsDetail(goodsBean: CpsGoodsDetailBean) {
        this.goodsDetail = goodsBean
        // This is set before notifyDataSetChanged so the refreshed count, layout and binding all
        // follow the new type.
        this.couponType = goodsBean.myType ?: 0
        notifyDataSetChanged()
    }

    /**
     * The row appears only when the data its branch binds exists: couponInfo for type 0, and a
     * non-empty tljPrice text otherwise. With no bean, type 0 gives 0 rows because
     * goodsDetail?.couponInfo is null.
     */
    override fun getDataCount(): Int {
        if (couponType == 0) {
            return if (goodsDetail?.couponInfo == null) 0 else 1
        } else {
            return if (goodsDetail?.tljPrice.safeText.isEmpty()) 0 else 1
        }
    }

    /**
     * layoutResId is ignored here; the layout follows couponType, which matches the branch
     * onBindViewHolderWithOffset takes.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        return if (couponType == 0) {
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_cps_goods_detail_coupon, parent, false)
        } else {
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_cps_goods_detail_coupon_sale, parent, false)
        }
    }


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setMargin(0, 0, 0, 12.dp)
        }
    }

    private fun bindSaleCoupon(holder: VirtualItemViewHolder) {
        val couponAmount = goodsDetail?.couponInfo?.couponAmount
        // An empty amount text falls back to "0", so the span always ends with a number.
        val coupon = couponAmount.safeText.ifEmpty { "0" }
        // Each setFontSize or setForegroundColor styles only the text appended just before it. So
        // the label is 12sp, the amount is 22sp, and the currency sign keeps the view's own size.
        SpanUtils.with(holder.getView(R.id.cpsGoodsCouponAmount))
            .append("领券立减")
            .setFontSize(12, true)
            .appendSpace(2.dp)
            .append(R.string.rmb.getStringById())
            .append(coupon)
            .setFontSize(22, true)
            .create()

        goodsDetail?.let { goods ->
            SpanUtils.with(holder.getView(R.id.cpsGoodsSubsidyPrice))
                .append("青禾补贴")
                .setFontSize(12, true)
                .appendSpace(2.dp)
                .append(R.string.rmb.getStringById())
                .setForegroundColor(Color.parseColor("#ffffdc50"))
                .append(goods.tljPrice.safeText)
                .setFontSize(16, true)
                .setForegroundColor(Color.parseColor("#ffffdc50"))
                .create()

            // rmb_s is used as a format pattern and filled with the totalDiscount text.
            holder.setText(
                R.id.cpsGoodsEstimatedExtension,
                R.string.rmb_s.getStringById().format(goods.totalDiscount.safeText)
            )
        }


    }

    override fun onBindViewHolderWithOffset(
        holder: VirtualItemViewHolder,
        position: Int,
        index: Int
    ) {
        // The listener is set on every bind, so a recycled holder reports this adapter, the tapped
        // view and the current position.
        holder.itemView.setOnClickListener { listener?.onChildClick(this, it, position) }
        if (couponType == 0) {
            bindCoupon(holder)
        } else {
            bindSaleCoupon(holder)
        }
    }

    private fun bindCoupon(holder: VirtualItemViewHolder) {
        goodsDetail?.apply {
            this.couponInfo?.let { coupon ->
                SpanUtils.with(holder.getView(R.id.cpsGoodsCouponAmount))
                    .append(R.string.rmb.getStringById())
                    .setFontSize(14, true)
                    .append(coupon.couponAmount.safeText)
                    .setFontSize(24, true)
                    .appendSpace(2.dp)
                    .append(("优惠券"))
                    .setFontSize(14, true)
                    .create()
                holder.setText(
                    R.id.cpsGoodsCouponValidDate,
                    "有效期：${coupon.couponStartTime}至${coupon.couponEndTime} "
                )
            }
        }
    }


    override fun getDefItemViewType(position: Int): Int {
        return 12
    }
}
