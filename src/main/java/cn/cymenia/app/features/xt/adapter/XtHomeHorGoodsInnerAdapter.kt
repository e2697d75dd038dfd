/*
 * Binds one goods card in a horizontal list: the image, the title and a single price line. Glide
 * loads the image and shows a placeholder both while loading and when the load fails. The price
 * line is built from styled spans: the currency sign and current price at 12sp in red, a space,
 * then the currency sign and original price at 10sp in grey with strikethrough.
 */
package cn.cymenia.app.features.xt.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import cn.rensatix.app.GoodsItem
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getStringById
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class XtHomeHorGoodsInnerAdapter : BaseQuickAdapter<GoodsItem, BaseViewHolder>(
    R.layout.item_xt_goods_hor_card
) {

    /**
     * BaseQuickAdapter calls this for each item. Holder and item are nullable, so a missing holder
     * skips each step and a missing item passes null values on.
     */
    override fun convert(helper: BaseViewHolder?, item: GoodsItem?) {

        val image = helper?.getView<ImageView>(R.id.xtGoodsImg)
        image?.let {
            Glide.with(it)
                .load(item?.imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(it)
        }
        helper?.setText(R.id.xtGoodsTitle, item?.title)

        val textForm = helper?.getView<TextView>(R.id.xtGoodsPrice)
        // Each setFontSize, setForegroundColor and setStrikethrough call styles only the span
        // appended just before it, so the two prices are styled separately.
        textForm?.let {
            it.text = SpanUtils.with(it)
                .append(getStringById(R.string.rmb)).setFontSize(12, true).setForegroundColor(
                    Color.parseColor("#EB2623")
                )
                .append(ViewUtils.safeString(item?.price)).setFontSize(12, true).setForegroundColor(
                    Color.parseColor("#EB2623")
                )
                .append(" ")
                .append(getStringById(R.string.rmb)).setFontSize(10, true).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .append(ViewUtils.safeString(item?.originPrice)).setFontSize(10, true).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .create()
        }
    }

}
