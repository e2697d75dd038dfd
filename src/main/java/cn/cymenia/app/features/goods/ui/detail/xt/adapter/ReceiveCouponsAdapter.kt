/*
 * Shows coupon labels as one virtual-layout row. setData stores the list and refreshes the
 * adapter, and getDataCount turns any non-empty list into a single item. Binding rebuilds the row
 * by adding one styled TextView per coupon to a QMUIFloatLayout.
 */
package cn.cymenia.app.features.goods.ui.detail.xt.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.getColorById
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.qmuiteam.qmui.widget.QMUIFloatLayout

/**
 * 领券
 */
class ReceiveCouponsAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_xt_goods_detail_receive_coupons) {

    /**
     * A null list and an empty list both hide the row.
     */
    private var coupons: List<String>? = null

    fun setData(data: List<String>?) {
        coupons = data
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 19
    }

    override fun getDataCount(): Int {
        // Example: three coupons give a count of 1, not 3, because all coupons share the one row;
        // null or empty gives 0.
        return if (coupons.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        val floatLayout = holder?.getView<QMUIFloatLayout>(R.id.couponFloatLayout)
        floatLayout?.let { parent ->
            parent.removeAllViews()
            // One LayoutParams object is shared by every label, and both dimensions wrap content
            // so each label is sized by its text.
            val paramLayout = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            coupons?.forEach { coupon ->
                val textView = TextView(parent.context)
                textView.text = StringUtils2.toSafeString(coupon)
                textView.setTextSize(12f)
                textView.gravity = Gravity.CENTER
                textView.setTextColor(getColorById(R.color.colorPrimaryLight))
                textView.setBackgroundResource(R.drawable.shape_rect_fff_63a2)
                // Padding is 6dp left and right and 4dp top and bottom, turned into pixels by
                // dpToPx.
                textView.setPadding(
                    StringUtils2.dpToPx(6),
                    StringUtils2.dpToPx(4),
                    StringUtils2.dpToPx(6),
                    StringUtils2.dpToPx(4)
                )
                textView.layoutParams = paramLayout

                parent.addView(textView)
            }

        }

    }
}
