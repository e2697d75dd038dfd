/*
 * Binds one goods card in a grid with the image, title, coupon amount, estimated earnings, current
 * price, struck-through original price and productAD text, writing each one only when the layout
 * holds that view. The binding matches XTSecondGoodsLinearAdapter's and only the layout resource
 * differs, so a change to what a card shows must be made in both to keep them alike.
 */
package cn.cymenia.app.features.goods.ui.xt.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.string
import cn.cymenia.app.widget.CouponLayout
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class XTSecondGoodsGridAdapter : BaseQuickAdapter<XtGoodsListBean, BaseViewHolder>(
    R.layout.xt_second_category_grid_item
) {
    public override fun convert(holder: BaseViewHolder?, bean: XtGoodsListBean?) {
        val img = holder?.getView<ImageView>(R.id.second_goods_img)
        if (img != null) {
            Glide.with(img).load(bean?.imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(img)
        }
        val mGoodsTitle = holder?.getView<TextView>(R.id.second_goods_title)
        if (mGoodsTitle != null) {
            mGoodsTitle.text = bean?.title
        }
        val mCouponAmount = holder?.getView<CouponLayout>(R.id.second_coupon_money)
        val coupon = bean?.coupon
        // A null or empty coupon is shown as "0", so the coupon view always gets a value and a
        // recycled card never keeps the previous goods' amount.
        if (coupon.isNullOrEmpty()) {
            if (mCouponAmount != null) {
                mCouponAmount.setCouponAmountValue("0")
            }
        } else {
            if (mCouponAmount != null) {
                mCouponAmount.setCouponAmountValue(bean?.coupon)
            }
        }
        val mMakeMoney = holder?.getView<TextView>(R.id.xt_makemoney)
        if (mMakeMoney != null) {
            mMakeMoney.text = String.format(R.string.estimated_earn.string, bean?.normalTkmoney)
        }
        val mRealPrice = holder?.getView<TextView>(R.id.xt_goods_real_money)
        if (mRealPrice != null) {
            // The currency string and the price are concatenated, and the result serves as the
            // String.format pattern with no arguments. A null price appends the text "null".
            mRealPrice.text = String.format(R.string.rmb.string+bean?.price)
        }
        val mMarketPrice = holder?.getView<TextView>(R.id.xt_goods_market_money)
        if(mMarketPrice!=null){
            // OR-ing the flag adds strike-through without clearing the other paint flags. Because
            // it is idempotent, rebinding a recycled view changes nothing.
            mMarketPrice.paintFlags = mMarketPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (mMarketPrice != null) {
            mMarketPrice.text = String.format(R.string.rmb.string+bean?.originPrice)
        }
        val mShit = holder?.getView<TextView>(R.id.goods_scan_count)
        if (mShit != null) {
            mShit.text = bean?.productAD
        }
    }
}
