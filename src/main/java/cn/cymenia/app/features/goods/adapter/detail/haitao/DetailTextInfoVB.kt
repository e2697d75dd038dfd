/*
 * Binds the main text block of a product detail: an optional header image, a styled price line,
 * the product name and a single row of tags. Each bind rebuilds these parts from the item. The
 * image is shown or hidden, the price span is recreated and the tag layout is cleared before tags
 * are added, so a reused holder keeps none of them from its previous item.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.hideView
import cn.rensatix.app.orEmptyText
import cn.rensatix.app.showView
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class DetailTextInfoVB : ItemViewBinder<HaitaoDetailBean, DetailTextInfoVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(
            inflater.inflate(
                R.layout.item_ht_goods_detail_text_info,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, item: HaitaoDetailBean) {
        val url = item.jtGloblePic.orEmptyText()
        // Only a string that URLUtil accepts as a URL is loaded. An empty or malformed value hides
        // the image instead.
        if (URLUtil.isValidUrl(url)) {
            holder.getImage().showView()
            Glide.with(holder.getImage()).load(url).into(holder.getImage())
        } else {
            holder.getImage().hideView()
        }
        // Each set call styles the segment appended just before it. The currency sign is size 12,
        // the sale price is 18, the space is unstyled, and the market price is struck through at
        // 14 in a lighter color.
        holder.getGoodsPrice().text =
            SpanUtils.with(holder.getGoodsPrice())
                .append(getStringById(R.string.rmb))
                .setForegroundColor(getColorById(R.color.color_183d))
                .setFontSize(12, true)
                .append(item.salePrice.orEmptyText())
                .setForegroundColor(getColorById(R.color.color_183d))
                .setFontSize(18, true)
                .append(" ")
                .append(item.marketPrice.orEmptyText())
                .setStrikethrough()
                .setForegroundColor(getColorById(R.color.color_dada))
                .setFontSize(14, true)
                .create()
        // detail
        holder.getTextDetail().text = item.goodsName
        // tag
        val flow = holder.getFloatLayout()
        // Clearing first stops tags from a previous item from piling up when the holder is reused.
        flow.removeAllViews()
        flow.let {
            val textSize = 12f
            // The layout is limited to one line, so tags that do not fit on the first row are not
            // shown.
            it.setMaxLines(1)
            // One wrap-content params object is shared by all three tags.
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val couponInfo = item.buyCouponInfo.orEmptyText()
            // Each tag is added only when its text is non-empty. The order is fixed: coupon, then
            // score, then stock.
            if (couponInfo.isNotEmpty()) {
                val coupon = TextView(it.context).apply {
                    this.textSize = textSize
                    this.text = item.buyCouponInfo.orEmptyText()
                    setTextColor(getColorById(R.color.colorWhite))
                    setBackgroundResource(R.drawable.shape_rect_g_fb5d5d)
                }
                it.addView(coupon, lp)
            }
            val scoreInfo = item.scoreInfo.orEmptyText()
            if (scoreInfo.isNotEmpty()) {
                val score = TextView(it.context).apply {
                    this.textSize = textSize; this.text = item.scoreInfo.orEmptyText()
                    setTextColor(Color.parseColor("#6C4419"))
                    setBackgroundResource(R.drawable.shape_rect_g_fbedcc)
                }
                it.addView(score, lp)
            }
            val store = item.store.toString().orEmptyText()
            if (store.isNotEmpty()) {
                val stock = TextView(it.context).apply {
                    // For a store value of 50, the stock tag reads 限量50件. Unlike the other two
                    // tags, it has no background.
                    this.textSize = textSize; this.text = "限量${item.store.toString().orEmptyText()}件"
                    setTextColor(Color.parseColor("#9B9EA4"))
                }
                it.addView(stock, lp)
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.adImage)
        private val goodsPrice: TextView = itemView.findViewById(R.id.goodsPrice)
        private val textDetail: TextView = itemView.findViewById(R.id.goodsTextDetail)
        private val floatLayout: QMUIFloatLayout = itemView.findViewById(R.id.htFloatLayout)

        fun getImage(): ImageView = image
        fun getGoodsPrice(): TextView = goodsPrice
        fun getTextDetail(): TextView = textDetail
        fun getFloatLayout(): QMUIFloatLayout = floatLayout
    }

}
