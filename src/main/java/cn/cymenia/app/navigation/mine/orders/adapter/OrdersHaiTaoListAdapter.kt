/*
 * Binds one order row from a HaiTaoOrderItemBean: pay button, product image, order number, amount,
 * estimated income, tracking, time and type text. Rows are recycled, so each optional part is set
 * to shown or hidden for every item instead of being left as the previous row had it. Every access
 * goes through holder?, so a null holder binds nothing.
 */
package cn.cymenia.app.navigation.mine.orders.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.rensatix.app.CopyTextClickListener
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.formatText
import cn.rensatix.app.getStringById
import cn.rensatix.app.hideGroup
import cn.rensatix.app.hideView
import cn.rensatix.app.showView
import cn.cymenia.domin.bean.order.HaiTaoOrderItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrdersHaiTaoListAdapter :
    BaseQuickAdapter<HaiTaoOrderItemBean, BaseViewHolder>(R.layout.item_vip_rights_order) {

    override fun convert(holder: BaseViewHolder?, item: HaiTaoOrderItemBean?) {

        val tvOrderPayTime = holder?.getView<TextView>(R.id.orderPayTime)
        val ivOrderPay = holder?.getView<TextView>(R.id.orderPay)
        val orderPayLayout = holder?.getView<Group>(R.id.orderPayLayout)

        // Only status 3 shows the pay group, with the time cleared and the button given a fixed
        // label; any other status, or a null item, hides the group.
        if (item?.status == 3) {
            orderPayLayout?.showView()
            tvOrderPayTime?.text = ""
            ivOrderPay?.text = "确认收货"
        } else {
            orderPayLayout?.hideGroup()
        }
        // Registers orderPay as a child view, so the adapter's child-click listener receives taps
        // on it.
        holder?.addOnClickListener(R.id.orderPay)

        val orderItemIcon = holder?.getView<ImageView>(R.id.orderItemIcon)
        orderItemIcon?.let {
            // The placeholder shows while the image loads, and the same drawable replaces it if
            // the load fails.
            Glide.with(it)
                .load(item?.defaultPic)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(it)
        }
        // order_no_s is a format template; a null item puts the text null into it.
        holder?.getView<TextView>(R.id.orderItemNo)?.text =
            String.format(getStringById(R.string.order_no_s), item?.orderId)
        holder?.getView<TextView>(R.id.vipOrderType)?.text = formatText(item?.payStatusDesc)
        holder?.getView<TextView>(R.id.orderItemTitle)?.text = item?.goodsName

        holder?.getView<TextView>(R.id.orderItemAmount)?.text =
            String.format(getStringById(R.string.order_price), formatText(item?.totalAmount))

        //预计到账收益
        val orderItemEstimated = holder?.getView<TextView>(R.id.orderItemEstimated)
        val estimateProfit = item?.tkmoney
        // Null or empty tkmoney hides the estimated-income line; otherwise the line is shown again
        // in case this recycled view had been hidden.
        if (estimateProfit.isNullOrEmpty()) {
            orderItemEstimated?.hideView()
        } else {
            orderItemEstimated?.showView()
            orderItemEstimated?.text =
                String.format(getStringById(R.string.order_estimate_income_benefit), formatText(item?.tkmoney))
        }

        //快递
        val orderItemLogisticsNo = holder?.getView<TextView>(R.id.orderItemLogisticsNo)
        val logisticsNo = item?.trackNumber
        // With no tracking number the text and the copy listener are both cleared, so a recycled
        // row neither shows the previous order's number nor copies it on tap.
        if (logisticsNo.isNullOrEmpty()) {
            orderItemLogisticsNo?.text = ""
            orderItemLogisticsNo?.setOnClickListener(null)
        } else {
            item?.trackNumber?.let{
                // The template takes the carrier name and then the number; a tap copies only the
                // number.
                orderItemLogisticsNo?.text = String.format(getStringById(R.string.order_logistics), item.trackName,item.trackNumber)
                orderItemLogisticsNo?.setOnClickListener(CopyTextClickListener(it))

            }

        }

        //生成时间
        val orderItemTime = holder?.getView<TextView>(R.id.orderItemTime)
        orderItemTime?.text = formatText(item?.createTime)


        val haitaoSelfOrFans = holder?.getView<TextView>(R.id.haitao_self_or_fans)
        // Shown on every bind, since nothing in this adapter hides it.
        haitaoSelfOrFans?.showView()
        haitaoSelfOrFans?.text = item?.typeDesc

        val orderItemLogisticsStatus = holder?.getView<TextView>(R.id.orderItemLogisticsStatus)
        orderItemLogisticsStatus?.text = formatText(item?.statusDesc)


    }
}
