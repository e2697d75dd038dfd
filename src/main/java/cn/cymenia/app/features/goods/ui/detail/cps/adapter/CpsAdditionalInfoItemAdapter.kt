/*
 * Shows one row with the provcity, shippingCosts and sellCount texts of a single
 * CpsGoodsDetailBean. setGoodsDetail stores the bean and calls notifyDataSetChanged. getDataCount
 * then reports one row, and onBindViewHolderWithOffset fills the three TextViews from that bean.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.view.View
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.safeText
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 附加信息
 */
class CpsAdditionalInfoItemAdapter : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.item_cps_goods_additional_info
) {
    @JvmField
    var goodsDetail: CpsGoodsDetailBean? = null

    fun setGoodsDetail(goodsBean: CpsGoodsDetailBean) {
        this.goodsDetail = goodsBean
        notifyDataSetChanged()
    }

    /**
     * The count is zero until setGoodsDetail has been called, so nothing is bound before a bean
     * exists.
     */
    override fun getDataCount(): Int {
        return if (goodsDetail == null) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, index: Int) {
        goodsDetail?.let { goods ->
            holder.getView<TextView>(
                R.id.cpsGoodsOriginAddress
            ).apply {
                val safeText = goods.provcity.safeText
                // INVISIBLE rather than GONE keeps the origin view's space in the row when its
                // text is empty.
                visibility = if (safeText.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                text = safeText
            }
            holder.setText(R.id.cpsGoodsFreightInsurance, goods.shippingCosts.safeText)
            holder.setText(R.id.cpsGoodsSales, goods.sellCount.safeText)

        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return 15
    }
}
