/*
 * Binds a two-column grid section of goods cards for a vlayout-based list, where each item's
 * itemType selects either the goods card or an empty placeholder layout, both registered in init.
 * The layout helper sets the grid shape and leaves span sizes to GoodsSpanSizeLookup.
 * onBindViewHolderWithOffset fills each card's image, title, sales, prices, earnings, coupon and
 * shop name from the item.
 */
package cn.cymenia.app.navigation.home.sub

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import cn.rensatix.app.GoodsConverter
import cn.rensatix.app.GoodsSpanSizeLookup
import com.bumptech.glide.Glide
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.dpToPx
import cn.rensatix.app.getStringById
import cn.cymenia.app.entity.GoodsItemBeanWrapper
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualMultiListItemAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

class SubCategoryCardGoodsAdapter :
    VirtualMultiListItemAdapter<GoodsItemBeanWrapper, VirtualItemViewHolder>(ArrayList()) {


    /**
     * Registers the two view types; an item whose itemType matches neither falls through the when
     * below and gets no binding.
     */
    init {
        addItemType(
            117,
            R.layout.item_goods_card
        )
        addItemType(119, R.layout.item_empty)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(2).apply {
            // With auto-expand off, a row with fewer items than columns leaves a gap rather than
            // widening them, so a lone last card stays one column wide unless the span lookup
            // gives it more.
            setAutoExpand(false)
            setSpanSizeLookup(GoodsSpanSizeLookup(this@SubCategoryCardGoodsAdapter))
            // 8dp on the left and right, none above or below.
            setMargin(dpToPx(8f), 0, dpToPx(8f), 0)
        }
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, extra: Int) {
        // position indexes this adapter's own items list, and extra is not used.
        val item = items[position]
        when (item.itemType) {
            117 -> {
                holder?.getView<ImageView>(R.id.goodsImg)?.apply {
                    // The same placeholder covers both loading and failure, so a recycled cell
                    // shows it rather than the previous item's picture until the new image
                    // arrives.
                    Glide.with(this)
                        .load(item.imageUrl)
                        .placeholder(R.drawable.ic_goods_placeholder)
                        .error(R.drawable.ic_goods_placeholder)
                        .into(this)
                }

                // Plain apply rather than ?.apply builds the tagged title even when holder is
                // null; the this?. calls guard the missing view.
                holder?.getView<TextView>(me.jessyan.peach.shop.R.id.goodsTitle).apply {
                    val tagTitle = GoodsConverter.createGoodsTypeIcon(
                        item.type ?: "C",
                        item.shopTitle.toString()
                    )
                    // An empty result means no tag applies, so the plain shop title is shown.
                    if (tagTitle.isEmpty()) {
                        this?.text = item.shopTitle.toString()
                    } else {
                        this?.text = tagTitle
                    }
                }

                holder?.getView<TextView>(R.id.goodsSold).apply {
                    // Both branches run on every bind, so a recycled view hidden for an empty
                    // count is shown again for the next item that has one.
                    if (!item.shopItemSold.isNullOrEmpty()) {
                        this?.let { ViewUtils.visible(it) }
                        this?.text =
                            getStringById(R.string.has_sold).format(item.shopItemSold.toString())
                    } else {
                        this?.let { ViewUtils.gone(it) }
                    }
                }

                holder?.getView<TextView>(R.id.goodsDiscountPrice)?.apply {
                    text =
                        getStringById(R.string.rmb_s).format(item.shopDiscountPrice)
                }

                holder?.getView<TextView>(R.id.goodsNoDiscountPrice)?.apply {
                    text =
                        getStringById(R.string.rmb_s).format(item.shopNoDiscountPrice)
                }?.apply {
                    // OR-ing the flag leaves it set on every rebind instead of toggling the
                    // strike-through off.
                    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                holder?.getView<TextView>(me.jessyan.peach.shop.R.id.goodsEstimateEarn)?.apply {
                    this.text =
                        getStringById(R.string.estimated_earn).format(item.shopItemEstimateEarn)
                }

                holder?.getView<TextView>(R.id.goodsEstimateEarnUpgradeEarn)?.apply {
                    this.text =
                        getStringById(R.string.upgrade_earn)
                            .format(item.shopItemUpgradeEarn)
                }

                holder?.getView<TextView>(me.jessyan.peach.shop.R.id.goodsCoupon)?.apply {
                    this.text =
                        getStringById(R.string.coupon_amount).format(item.shopCoupon)
                }

                holder?.getView<TextView>(R.id.goodsShopName).apply {
                    if (item.shopName.isNullOrEmpty()) {
                        // An empty shop name uses invisible, while an empty sold count above uses
                        // gone.
                        this?.let { ViewUtils.invisible(it) }
                    } else {
                        this?.let { ViewUtils.visible(it) }
                        this?.text = item.shopName
                    }
                }
            }

            119 -> {
                // The empty type needs no data: its view comes from item_empty, and binding only
                // logs.
                Logger.d("EMPTY_TYPE")
            }

        }
    }
}
