/*
 * Binds one overseas-goods entry per row of a BaseQuickAdapter list. Glide loads the product
 * picture, with a placeholder shown while loading and on error. The origin country, name and price
 * text are filled in, and the item's strings decide whether the commission and discount labels are
 * shown. Taps on the share icon go to the host's child-click listener.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.goods.haitao.HaiTaoGoodsItemBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 海淘页面
 */
class HaiTaoFragmentAdapter :
    BaseQuickAdapter<HaiTaoGoodsItemBean, BaseViewHolder>(R.layout.item_fragment_hai_tao) {

    override fun convert(helper: BaseViewHolder?, item: HaiTaoGoodsItemBean?) {
        helper?.getView<ImageView>(R.id.haiTaoImg)?.let {
                Glide.with(it).load(item?.defaultPic)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(it)
        }
        helper?.getView<TextView>(R.id.tvGoodsFrom)?.text = item?.countryName

        helper?.getView<TextView>(R.id.haitaoDesc)?.text = item?.goodsName
        helper?.getView<TextView>(R.id.haitao_makemoney)?.apply {
            // The commission label is removed from layout when normalTkmoney is null, empty or
            // exactly "0". A value such as "5" shows the make_money text, then the rmb text, then
            // "5".
            if (item?.normalTkmoney == "0" || item?.normalTkmoney.isNullOrEmpty()) {
                ViewUtils.gone(this)
            } else {
                ViewUtils.show(this)
                text = String.format(
                    getStringById(R.string.make_money) +
                    getStringById(R.string.rmb) + item?.normalTkmoney
                )
            }
        }
        helper?.getView<TextView>(R.id.tvDiscount)?.let {
            if (item?.discount.isNullOrEmpty()) {
                // The discount label uses invisible rather than gone, so it keeps its space and
                // nearby views stay put when an item has no discount.
                ViewUtils.invisible(it)
            } else {
                ViewUtils.show(it)
                it.text = item?.discount
            }
        }
        helper?.getView<TextView>(R.id.salePrice)?.text = String.format(
            getStringById(R.string.rmb) + item?.salePrice
        )
        // The child click is registered on every bind, so each recycled row reports share taps for
        // the item it currently shows.
        helper?.addOnClickListener(R.id.iv_haitao_share)
    }
}
