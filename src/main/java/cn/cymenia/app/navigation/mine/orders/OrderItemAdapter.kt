/*
 * Binds one order row: product image, a coloured type badge, order number, title, pay price,
 * optional estimated income and creation time. Helper and item are both nullable, and safe calls
 * let a null item bind empty or placeholder values instead of throwing. The badge style is chosen
 * from the orderType code, and any unknown or null code gets the same style as "PD". Clicking the
 * order number hands the bound item to OrderNoCopyListener.
 */
package cn.cymenia.app.navigation.mine.orders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.OrderNoCopyListener
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.orEmptyText
import cn.cymenia.domin.bean.order.OrderItemBean
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderItemAdapter : BaseQuickAdapter<OrderItemBean, BaseViewHolder>(R.layout.order_rv_item) {
    override fun convert(helper: BaseViewHolder?, item: OrderItemBean?) {
        helper?.getView<ImageView>(R.id.orderItemIcon)?.run {
            // The same placeholder drawable shows while loading and when loading fails or picture
            // is null.
            Glide.with(this).load(item?.picture)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(this)
        }
        val typeTV = helper?.getView<TextView>(R.id.self_money_orderType)
        typeTV?.text = item?.orderTypeName.orEmptyText()
        // For example "JD" gives the e91337 border and text colour, while "XX" or null falls to
        // else and gets ff3154, the same as "PD".
        when (item?.orderType) {
            "TB" -> {
                typeTV?.background = R.drawable.border_ff7909.getDrawableById()
                typeTV?.setTextColor(R.color.color_ff7909.getColorById())
            }
            "PD" -> {
                typeTV?.background = R.drawable.border_ff3154.getDrawableById()
                typeTV?.setTextColor(R.color.color_ff3154.getColorById())
            }
            "JD" -> {
                typeTV?.background = R.drawable.border_e91337.getDrawableById()
                typeTV?.setTextColor(R.color.color_e91337.getColorById())
            }
            "VS" -> {
                typeTV?.background = R.drawable.border_e3007e.getDrawableById()
                typeTV?.setTextColor(R.color.color_e3007e.getColorById())
            }
            "EL" -> {
                typeTV?.background = R.drawable.border_2394df.getDrawableById()
                typeTV?.setTextColor(R.color.color_2394df.getColorById())
            }
            else -> {
                typeTV?.background = R.drawable.border_ff3154.getDrawableById()
                typeTV?.setTextColor(R.color.color_ff3154.getColorById())
            }
        }
        // order_no_s is a format string; a null orderNo is formatted as empty text.
        helper?.setText(
            R.id.orderItemNo, R.string.order_no_s.getStringById().format(
                item?.orderNo.orEmptyText()
            )
        )
        helper?.setText(R.id.orderItemTitle, item?.title)
        helper?.setText(R.id.orderItemAmount, R.string.order_price.getStringById().format(item?.payPrice.orEmptyText()))

        val estimatedTV = helper?.getView<TextView>(R.id.orderItemEstimated)
        // Null or "" hides the estimate.
        if (item?.shareAmount.isNullOrEmpty())
            estimatedTV?.hide()
        else {
            // Visibility is set back explicitly because rows are recycled and a view hidden for an
            // earlier item would otherwise stay hidden.
            estimatedTV?.visibility = View.VISIBLE
            // The label is set at 12sp and the amount at 11sp in the primary colour; create()
            // writes the span into estimatedTV.
            SpanUtils.with(estimatedTV).append(R.string.order_estimate_income_s.getStringById())
                .setFontSize(12, true).append("${item?.shareAmount.orEmptyText()}")
                .setFontSize(11, true)
                .setForegroundColor(R.color.colorPrimary.getColorById()).create()
        }
        //createTime
        helper?.setText(R.id.orderItemTime, item?.createTime)

        // Set on every bind, so a recycled row copies the number of the item it currently shows.
        helper?.getView<TextView>(R.id.orderItemNo)?.run {
            setOnClickListener(OrderNoCopyListener(item))
        }
    }
}
