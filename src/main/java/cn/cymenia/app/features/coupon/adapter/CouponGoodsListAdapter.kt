/*
 * Binds one QueryCouponGoodsBean to each item_coupon_goods_list row: it loads the product picture
 * with Glide, sets the title and builds a styled price line. BaseQuickAdapter calls convert for
 * each row it shows, and convert rewrites the image, the title and the price each time.
 */
package cn.cymenia.app.features.coupon.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CouponGoodsListAdapter : BaseQuickAdapter<QueryCouponGoodsBean, BaseViewHolder>(R.layout.item_coupon_goods_list) {
    override fun convert(holder: BaseViewHolder?, bean: QueryCouponGoodsBean?) {

        val image: ImageView? = holder?.getView(R.id.iv_CouponGoods)

        image?.run {
            // Glide.with(this) ties the request to the ImageView's lifecycle. The placeholder
            // shows while the image loads and again if the load fails.
            Glide.with(this).load(bean?.prodPic)
                    .placeholder(R.drawable.ic_goods_placeholder)
                    .error(R.drawable.ic_goods_placeholder)
                    .into(image)
        }

        holder?.setText(R.id.couponGoodsTitle, bean?.title)

        val arrivePrice: TextView? = holder?.getView(R.id.tv_arrive_Price)

        arrivePrice?.let {

            // Builds three spans in one color: the real-price label and the currency sign at 12sp,
            // then the price at 18sp, so the number stands out.
            SpanUtils.with(it)
                    .append(getStringById(R.string.coupon_real_price))
                    .setFontSize(12, true)
                    .setForegroundColor(getColorById(R.color.color_183d))
                    .append(getStringById(R.string.rmb))
                    .setFontSize(12, true)
                    .setForegroundColor(getColorById(R.color.color_183d))
                    .append(bean?.price.toString())
                    .setFontSize(18, true)
                    .setForegroundColor(getColorById(R.color.color_183d))
                    .create()
        }

    }
}
