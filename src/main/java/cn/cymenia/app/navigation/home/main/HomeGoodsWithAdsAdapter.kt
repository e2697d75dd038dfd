/*
 * Binds a one-column vlayout grid that mixes two row kinds, chosen by each item's itemType. Type 4
 * is a rounded image ad and type 117 is a full goods card. init registers a layout for each type
 * code, and onBindViewHolderWithOffset branches on the same codes. The codes must stay in step,
 * since a type missing from the when block binds nothing. Span sizes come from
 * GoodsSpanSizeLookup2, which receives this adapter.
 */
package cn.cymenia.app.navigation.home.main

import android.text.SpannableString
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import cn.rensatix.app.GoodsSpanSizeLookup2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import cn.rensatix.app.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.dp
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.rensatix.app.toText
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.app.widget.LeftTriangleRoundView
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualMultiListItemAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class HomeGoodsWithAdsAdapter :
    VirtualMultiListItemAdapter<GoodsWithAdsItemView, VirtualItemViewHolder>(arrayListOf()) {
    init {
        // Type codes map to layouts and must match the branches in onBindViewHolderWithOffset.
        addItemType(4, R.layout.goods_item_h_style_image)
        addItemType(117, R.layout.goods_item_h_style_goods)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A single column with auto-expand off lets the span lookup decide each row's width.
        // setVGap puts 10 dp between rows.
        return GridLayoutHelper(1).apply {
            setAutoExpand(false)
            setMargin(10.dp, 10.dp, 10.dp, 0)
            setVGap(10.dp)
            setSpanSizeLookup(GoodsSpanSizeLookup2(this@HomeGoodsWithAdsAdapter))
        }
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, extra: Int) {
        val item = items[position]
        when (item.itemType) {
            117 -> {
                holder.getView<ImageView>(R.id.goodsCoverImage)?.let { ic ->
                    ic as ImageView
                    Glide.with(ic)
                        .load(item.pictUrl)
                        .placeholder(R.drawable.ic_goods_placeholder)
                        .error(R.drawable.ic_goods_placeholder)
                        .into(ic)
                }
                holder.getView<TextView>(R.id.goodsTitle).let {
                    it as TextView
                    // The platform tag falls back to the app name, and the title is appended after
                    // it.
                    val platfromMsg = item.platformMsg ?: getStringById(R.string.app_name)
                    val span = RoundedTagSpan(text = platfromMsg)
                    SpannableString(platfromMsg + item.title.orEmpty()).apply {
                        // The rounded tag covers only the prefix: with a 2-character tag and a
                        // 10-character title, the span runs from 0 to 2 of 12. INCLUSIVE_EXCLUSIVE
                        // extends the span to text inserted at its start but not at its end.
                        setSpan(
                            span,
                            0,
                            platfromMsg.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }.let { spannable ->
                        it.text = spannable
                    }
                }
                // SpanUtils styles the most recently appended segment, so only the formatted
                // original price gets the strikethrough, not the label.
                SpanUtils.with(holder.getView(R.id.goodsReferPrice) as TextView)
                    .append(item.referLable.toText())
                    .append(getStringById(R.string.rmb_s).format(item.originPrice.toText()))
                    .setStrikethrough()
                    .create()
                (holder.getView(R.id.goodsCoupon) as GoodsCouponView)
                    .setCouponAmount(item.couponAmount.toText())
                (holder.getView(R.id.goodsCashBack) as TextView).let {
                    val cashback = item.topTkmoney.toText()
                    // An empty cashback text hides the view instead of showing a blank one.
                    if (cashback.isNullOrEmpty()) {
                        it.hide()
                    } else {
                        it.show()
                        it.text = cashback

                    }
                }
                holder.setText(
                    R.id.goodsSaleCount,
                    getStringById(R.string.sales_volume_s).format(item.sellCount.toText())
                )
                // The currency sign is 12 dp and the final price 20 dp, and both use the primary
                // color. The true flag makes the sizes dp.
                SpanUtils.with(holder.getView(R.id.goodsPrice) as TextView?)
                    .append(getStringById(R.string.rmb))
                    .setForegroundColor(getColorById(R.color.colorPrimary))
                    .setFontSize(12, true)
                    .append(item.endPrice.toText())
                    .setForegroundColor(getColorById(R.color.colorPrimary))
                    .setFontSize(20, true)
                    .create()
                // A null store name shows the app name instead.
                holder.setText(R.id.goodsShop, if (item.storeName == null) getStringById(R.string.app_name) else item.storeName)
                (holder.getView(R.id.priceTag) as LeftTriangleRoundView).updateText(item.priceLable)
            }
            4 -> {
                holder.getView<ImageView>(R.id.goodsCoverImage).let { ic ->
                    ic as ImageView
                    // The ad image gets 16-pixel rounded corners and uses the same fallback
                    // drawable as goods covers.
                    Glide.with(ic)
                        .load(item.imageUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
                        .placeholder(R.drawable.ic_goods_placeholder)
                        .error(R.drawable.ic_goods_placeholder)
                        .into(ic)
                }
            }
        }
    }
}
