/*
 * Shows a single upgrade row, but only when the goods detail has a non-empty upgradeTkmoney. The
 * row joins upgradeTitle and the formatted amount. A tap on the row is passed to the listener with
 * this adapter and the bound position. setGoodsDetail triggers a rebind. setListener can be called
 * before or after binding, because the click lambda reads the field at tap time.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.graphics.Color
import android.widget.TextView

import cn.rensatix.app.OnChildClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dpToPx
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.nullToEmpty
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class CpsUpgradeVipItemAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_cps_goods_upgrade_vip) {
    /** Told of a tap on the row. */
    private var listener: OnChildClickListener? = null

    fun setListener(listener: OnChildClickListener) {
        this.listener = listener
    }

    private var goodsDetail: CpsGoodsDetailBean? = null

    fun setGoodsDetail(goodsBean: CpsGoodsDetailBean){
        this.goodsDetail = goodsBean
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // A null detail, or a null or empty upgradeTkmoney, gives zero rows, so the row is hidden.
        return if (goodsDetail?.upgradeTkmoney.isNullOrEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, payload: Int) {
        // The click listener is set before the null check, so the row stays tappable even when
        // binding stops early.
        holder.itemView.setOnClickListener { listener?.onChildClick(this, it, position) }
        val goodsDetail = this.goodsDetail ?: return

        // The title is drawn in a fixed colour, then a 2dp gap, then the amount inserted into the
        // rmb_s format string and drawn in colorPrimaryDark.
        SpanUtils.with(holder.getView<TextView>(R.id.cpsGoodsUpgradeVipAmount))
                .append(nullToEmpty(goodsDetail.upgradeTitle))
                .setForegroundColor(Color.parseColor("#AF6D22"))
                .appendSpace(dpToPx(2))
                .append(String.format(getStringById(R.string.rmb_s),nullToEmpty(goodsDetail.upgradeTkmoney)))
                .setForegroundColor(getColorById(R.color.colorPrimaryDark))
                .create()

    }

    override fun getDefItemViewType(position: Int): Int {
        // Every row of this adapter reports the fixed view type 13.
        return 13
    }
}
