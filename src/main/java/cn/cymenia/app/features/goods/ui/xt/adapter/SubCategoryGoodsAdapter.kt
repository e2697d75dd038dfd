/*
 * Binds one goods row per list position. Glide loads the image asynchronously, with a placeholder
 * shown while it loads and when it fails. The title, estimated earnings, a two-part styled price,
 * the productAD text and the store name are filled from the bean, and a tap target is registered
 * on the shop entry. BaseQuickAdapter calls convert for every position it binds, so each write
 * here must overwrite what a recycled row showed before.
 */
package cn.cymenia.app.features.goods.ui.xt.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.color
import cn.rensatix.app.string
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SubCategoryGoodsAdapter : BaseQuickAdapter<XtGoodsListBean, BaseViewHolder>(
    R.layout.xt_sub_category_goods_list
) {
    public override fun convert(holder: BaseViewHolder?, bean: XtGoodsListBean?) {
        val mImg = holder?.getView<ImageView>(R.id.goods_img)
        if (mImg != null) {
            Glide.with(mImg).load(bean?.imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(mImg)
        }

        val mTitle = holder?.getView<TextView>(R.id.goods_title)
        if (mTitle != null) {
            mTitle.text = bean?.title
        }

        val mTvDiscount = holder?.getView<TextView>(R.id.tvDiscount)
        if (mTvDiscount != null) {
            mTvDiscount.text = String.format(R.string.estimated_earn.string, bean?.normalTkmoney)
        }

        val mTvRealPrice = holder?.getView<TextView>(R.id.tvRealPrice)

        // Builds one spanned text from two segments: a small red label at 10sp, then the currency
        // string and price in bold red at 15sp. create() writes the result into the TextView
        // passed to with().
        SpanUtils.with(mTvRealPrice).append("到手价:")
            .setForegroundColor(R.color.color_eb2623.color)
            .setFontSize(10, true)
            .append(String.format((R.string.rmb.string + bean?.price)))
            .setBold()
            .setForegroundColor(R.color.color_eb2623.color)
            .setFontSize(15, true)
            .create()
        val mPayCount = holder?.getView<TextView>(R.id.payCount)
        if (mPayCount != null) {
            mPayCount.text = bean?.productAD
        }

        val mShopName = holder?.getView<TextView>(me.jessyan.peach.shop.R.id.shopName)
        if (mShopName != null) {
            mShopName.text = bean?.storeName
        }

        // This only registers the child id. The tap reaches whatever item-child click listener the
        // owner sets on this adapter, along with this row's position.
        holder?.addOnClickListener(R.id.enterShopName)

    }
}
