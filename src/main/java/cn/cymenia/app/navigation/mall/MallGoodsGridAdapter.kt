/*
 * Binds a two-column vlayout grid that mixes goods cards and ad cards. The init block registers
 * one layout per item type, and onBindViewHolderWithOffset switches on each item's itemType. A
 * goods item fills the full card: cover, tagged title, prices, coupon, cash-back, sales and shop.
 * An ad item only loads its cover image. onCreateLayoutHelper builds the grid, with margins chosen
 * by styleType, and passes this adapter to GoodsSpanSizeLookup so span sizes can be decided per
 * position.
 */
package cn.cymenia.app.navigation.mall

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.R
import cn.rensatix.app.GoodsSpanSizeLookup
import com.bumptech.glide.Glide
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.app.widget.LeftTriangleRoundView
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualMultiListItemAdapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class MallGoodsGridAdapter(private val styleType: Int = 0) :
        VirtualMultiListItemAdapter<GoodsWithAdsItemView, VirtualItemViewHolder>(ArrayList()) {

    init {
        // 117: goods item, 4: ad item
        addItemType(117, R.layout.item_goods_style_grid)
        addItemType(4, R.layout.goods_item_grid_style_ad)
    }

    /**
     * Yields 0 when items is null or empty, and the list size otherwise.
     */
    override fun getDataCount() = items?.takeIf { it.isNotEmpty() }?.size ?: 0

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, extra: Int) {
        // position indexes items directly, so it must lie in 0 until getDataCount().
        val item = items[position]
        when (item.itemType) {
            117 -> {
                val imageView = holder.getView<ImageView>(R.id.videoPlayIcon)
                // Holders are recycled, so both branches are needed; otherwise a play icon left
                // from an earlier video item would stay on a non-video card.
                if (item.video) ViewUtils.visible(imageView)
                else ViewUtils.gone(imageView)
                holder.getView<ImageView>(R.id.goodsCoverImage)?.let { imageView ->
                    Glide.with(imageView)
                        .load(item.pictUrl)
                        .placeholder(R.drawable.ic_goods_placeholder)
                        .error(R.drawable.ic_goods_placeholder)
                        .into(imageView)
                }
                // The platform text is placed before the title, and the RoundedTagSpan covers only
                // that prefix. For example, platform "TB" and title "Shoes" give "TBShoes" with
                // the tag on indices 0 to 2. An empty platform gives a zero-length span.
                // INCLUSIVE_EXCLUSIVE means text inserted at the start joins the tag, and text
                // inserted at its end does not.
                holder.getView<TextView>(R.id.goodsTitle).let { view ->
                    val platform = ViewUtils.nullToEmpty(item.platformMsg)
                    val span = RoundedTagSpan(text = platform)
                    val title = SpannableString(platform + ViewUtils.nullToEmpty(item.title))
                    title.setSpan(span, 0, platform.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    view.text = title
                }

                // In SpanUtils a style applies to the most recently appended segment, so
                // setStrikethrough strikes only the formatted origin price and not the label
                // before it.
                SpanUtils.with(holder.getView<TextView>(R.id.goodsReferPrice))
                    .append(ViewUtils.nullToEmpty(item.referLable))
                    .append(String.format(getStringById(R.string.rmb_s), ViewUtils.nullToEmpty(item.originPrice)))
                    .setStrikethrough()
                    .create()
                holder.getView<GoodsCouponView>(R.id.goodsCoupon)
                    .setCouponAmount(ViewUtils.nullToEmpty(item.couponAmount))
                holder.getView<TextView>(R.id.goodsCashBack).let { view ->
                    val cashBack = ViewUtils.nullToEmpty(item.topTkmoney)
                    // An empty cash-back string hides the view. Otherwise the view is shown again
                    // and the text is set, so a recycled, previously hidden view reappears.
                    if (cashBack.isEmpty()) {
                        ViewUtils.gone(view)
                    } else {
                        ViewUtils.visible(view)
                        view.text = cashBack
                    }
                }
                // The currency symbol is sized 10 and the end price 16, in sp because the second
                // argument is true. Both are drawn in the same colour.
                holder.getView<TextView>(R.id.goodsPrice)?.let { view ->
                    SpanUtils.with(view)
                        .append(getStringById(R.string.rmb))
                        .setFontSize(10, true)
                        .setForegroundColor(getColorById(R.color.colorPrimaryDark))
                        .append(ViewUtils.nullToEmpty(item.endPrice))
                        .setFontSize(16, true)
                        .setForegroundColor(getColorById(R.color.colorPrimaryDark))
                        .create()
                }
                holder.getView<TextView>(R.id.goodsSaleCount).let { view ->
                    val saleCount = ViewUtils.nullToEmpty(item.sellCount)
                    // Same hide-or-show handling as cash-back. The count is inserted into the
                    // has_sold format string only when it is non-empty.
                    if (saleCount.isEmpty()) {
                        ViewUtils.gone(view)
                    } else {
                        ViewUtils.visible(view)
                        view.text = String.format(getStringById(R.string.has_sold), saleCount)
                    }
                }
                // A null store name falls back to the app_name string.
                holder.setText(R.id.goodsShop, item.storeName ?: getStringById(R.string.app_name));
                (holder.getView<View>(R.id.priceTag) as LeftTriangleRoundView).updateText(item.priceLable)
            }
            4 -> {
                // Ad cards bind only the cover image, using the same placeholder and error
                // drawable as goods cards.
                holder.getView<ImageView>(R.id.goodsCoverImage).let { imageView ->
                    Glide.with(imageView)
                        .load(item.pictUrl)
                        .placeholder(R.drawable.ic_goods_placeholder)
                        .error(R.drawable.ic_goods_placeholder)
                        .into(imageView)
                }
            }
        }
    }

    fun getStyleType() = styleType

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns. With auto-expand off, a last row holding a single item keeps its column
        // width instead of stretching across the row.
        return GridLayoutHelper(2).apply {
            setAutoExpand(false)
            setHGap(ViewUtils.dpToPx(6))
            setVGap(ViewUtils.dpToPx(6))
            // setMargin takes left, top, right, bottom. Style 0 adds an 8dp top margin. Any other
            // style value has no top margin. Both keep 8dp on the sides and 0 at the bottom.
            when (styleType) {
                0 -> {
                    setMargin(
                            ViewUtils.dpToPx(8),
                            ViewUtils.dpToPx(8),
                            ViewUtils.dpToPx(8), 0)
                }
                else -> {
                    setMargin(
                            ViewUtils.dpToPx(8),
                            0,
                            ViewUtils.dpToPx(8), 0)
                }
            }
            // Passes the adapter itself, not the layout helper, so the lookup can read this
            // adapter's data.
            setSpanSizeLookup(GoodsSpanSizeLookup(this@MallGoodsGridAdapter))
        }
    }
}
