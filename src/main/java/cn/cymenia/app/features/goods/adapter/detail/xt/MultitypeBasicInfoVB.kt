/*
 * Renders the price line, the description, the favorite toggle and a tag row for a detail item
 * whose content is a ReportRequest. onBindViewHolder builds the spanned price, then calls
 * bindLikeState and bindTags. A favorite click is only forwarded to the constructor callback, so
 * the caller handles toggling and rebinding. Tags are rebuilt on each bind because holders are
 * recycled.
 */
package cn.cymenia.app.features.goods.adapter.detail.xt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.DetailItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.R
import cn.rensatix.app.ReportRequest
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.toDecimal
import cn.rensatix.app.toText
import cn.cymenia.app.widget.CheckableImageButton
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class MultitypeBasicInfoVB(
    val favoriteClickListener: () -> Unit
) : ItemViewBinder<DetailItem, MultitypeBasicInfoVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_xt_multitype_goods_detail_basic_info, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val data = item.content
        if (data is ReportRequest) {

            // Each style call applies to the text appended just before it. The result is a pink
            // 14sp currency symbol, a pink 24sp amount from name, an unstyled space, then a grey
            // 14sp struck-through amount from code; the true flag makes the sizes sp.
            holder.priceText.text = SpanUtils.with(holder.priceText)
                .append(getStringById(R.string.rmb))
                .setFontSize(14, true)
                .setForegroundColor(Color.parseColor("#FF126F"))
                .append(PriceFormatter.format(data.name.toDecimal()))
                .setFontSize(24, true)
                .setForegroundColor(Color.parseColor("#FF126F"))
                .append(" ")
                .append(PriceFormatter.format(data.code.toDecimal()))
                .setFontSize(14, true)
                .setForegroundColor(Color.parseColor("#9B9EA4"))
                .setStrikethrough()
                .create()

            holder.detailText.text = data.type.toText()

            bindLikeState(holder, data)
            bindTags(holder.tagLayout, data)
        }
    }

    private fun bindLikeState(holder: ViewHolder, data: ReportRequest) {
        // A null enabled counts as not favorited.
        holder.likeIcon.isChecked = data.enabled ?: false

        // The listener passes no item, so whoever owns the callback must know which goods is
        // shown.
        holder.likeLayout.setOnClickListener { favoriteClickListener() }

        // Reads the checked state set just above: 已收藏 ("favorited") when checked, 收藏 ("favorite")
        // otherwise.
        holder.likeText.text =
            if (holder.likeIcon.isChecked) "已收藏" else "收藏"
    }

    private fun bindTags(tagLayout: QMUIFloatLayout, data: ReportRequest) {

        // Clearing first stops tags from a recycled holder's earlier item from piling up. The
        // single-line limit keeps the row to one line, so tags that do not fit are not shown.
        tagLayout.removeAllViews()
        tagLayout.setMaxLines(1)

        // One params instance, wrap_content in both directions, is shared by every tag added
        // below.
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Tags are added in a fixed order: remark, then extra, then value, and each only when
        // non-empty.
        if (!data.remark.isNullOrEmpty()) {
            tagLayout.addView(TextView(tagLayout.context).apply {
                textSize = 12f
                text = data.remark
                setTextColor(getColorById(R.color.colorWhite))
                setBackgroundResource(R.drawable.shape_rect_g_1673_5094)
            }, lp)
        }

        if (!data.extra.isNullOrEmpty()) {
            tagLayout.addView(TextView(tagLayout.context).apply {
                textSize = 12f
                text = data.extra
                setTextColor(Color.parseColor("#6C4419"))
                setBackgroundResource(R.drawable.shape_rect_g_e6bb_edcc)
            }, lp)
        }

        if (!data.value.isNullOrEmpty()) {
            tagLayout.addView(TextView(tagLayout.context).apply {
                textSize = 12f
                // A value of "50" reads 限量50件, "limited to 50 pieces"; unlike the other two tags,
                // this one has no background.
                text = "限量${data.value}件"
                setTextColor(Color.parseColor("#9B9EA4"))
            }, lp)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceText: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsPrice)
        val detailText: TextView = itemView.findViewById(R.id.goodsTextDetail)

        val tagLayout: QMUIFloatLayout = itemView.findViewById(R.id.floatLayout)

        val likeIcon: CheckableImageButton = itemView.findViewById(R.id.goodsLikeIcon)
        val likeText: TextView = itemView.findViewById(R.id.goodsLikeText)
        val likeLayout: LinearLayout = itemView.findViewById(R.id.goodsLikeLayout)
    }
}
