/*
 * Shows one store row for a CpsGoodsDetailBean: the store icon and name plus three score lines.
 * setGoodsDetail stores the bean, copies myType into shopType with null becoming 0, and calls
 * notifyDataSetChanged. getDataCount then reports one row, and onBindViewHolderWithOffset fills
 * the views from storeInfo. Taps on the row go to the listener given by setListener.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.OnChildClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.getColorById
import cn.rensatix.app.safeText
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SpanUtils

/**
 * 服务评级信息
 */
class CpsGoodsShopItemAdapter : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.item_cps_goods_detail_shop
) {
    /** Told of a tap on the row. */
    private var listener: OnChildClickListener? = null

    fun setListener(listener: OnChildClickListener) {
        this.listener = listener
    }

    @JvmField
    var goodsDetail: CpsGoodsDetailBean? = null

    @JvmField
    var shopType: Int = 0

    fun setGoodsDetail(goodsBean: CpsGoodsDetailBean) {
        this.goodsDetail = goodsBean
        this.shopType = goodsBean.myType ?: 0
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // There is one row as soon as a bean is set, even if its storeInfo is null. In that case
        // the bind sets only the click listener and leaves the views as they were.
        return if (goodsDetail == null) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            // The row gets 12dp of space above and below it.
            setMargin(0, 12.dp, 0, 12.dp)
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
        goodsDetail?.apply {
            this.storeInfo?.let { storeInfo ->
                holder.getView<ImageView>(R.id.cpsGoodsShopImage).let { imageView ->
                    Glide.with(imageView)
                        .load(storeInfo.storeIcon)
                        .error(R.drawable.ic_goods_placeholder)
                        .placeholder(R.drawable.ic_goods_placeholder)
                        .into(imageView)
                }

                val tvDes = holder.getView<TextView>(R.id.cpsGoodsDesRating)
                val tvSell = holder.getView<TextView>(R.id.cpsGoodsSellerRating)
                val tvLog = holder.getView<TextView>(R.id.cpsGoodsLogisticsRating)
                holder.getView<TextView>(R.id.cpsGoodsShopName).text =
                    storeInfo.storeName.safeText

                // Each score line is a label, a 2dp gap and the score text. setForegroundColor
                // styles only the score appended just before it, so the label keeps the view's
                // colour.
                SpanUtils.with(tvDes).append("宝贝描述").appendSpace(2.dp)
                    .append(storeInfo.descScore.safeText)
                    .setForegroundColor(R.color.colorPrimaryLight.getColorById())
                    .create()

                SpanUtils.with(tvSell).append("卖家服务").appendSpace(2.dp)
                    .append(storeInfo.serveScore.safeText)
                    .setForegroundColor(R.color.colorPrimaryLight.getColorById())
                    .create()

                SpanUtils.with(tvLog).append("物流服务").appendSpace(2.dp)
                    .append(storeInfo.logistScore.safeText)
                    .setForegroundColor(R.color.colorPrimaryLight.getColorById())
                    .create()
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return 16
    }
}
