/*
 * Binds overseas-goods entries for the second-level category list. The fields and show/hide rules
 * match HaiTaoFragmentAdapter, but this class uses its own layout and view ids. Share and buy are
 * both registered as child clicks, so one host listener receives both taps and tells them apart by
 * view id.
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
 * 海淘中二级页面adapter
 */
class HaiTaoSecondCategoryAdapter :
        BaseQuickAdapter<HaiTaoGoodsItemBean, BaseViewHolder>(R.layout.item_haitao_twolevel) {

    override fun convert(helper: BaseViewHolder?, item: HaiTaoGoodsItemBean?) {
        helper?.getView<ImageView>(R.id.haiTaoTwoLevelImg)?.let {
            Glide.with(it).load(item?.defaultPic)
                    .placeholder(R.drawable.ic_goods_placeholder)
                    .error(R.drawable.ic_goods_placeholder).into(it)
        }
        helper?.getView<TextView>(R.id.tvGoodsTwoLevelFrom)?.text = item?.countryName

        helper?.getView<TextView>(R.id.haitaoTwoLevelDesc)?.text = item?.goodsName
        helper?.getView<TextView>(R.id.isSecondMakeMoney)?.apply {
            // The label is hidden when normalTkmoney is null, empty or exactly "0". Otherwise it
            // reads make_money, then rmb, then the amount, so "12" yields that prefix followed by
            // "12".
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
            // Invisible rather than gone keeps the discount's space reserved, so the price row
            // does not shift between items with and without a discount.
            if (item?.discount.isNullOrEmpty()) {
                ViewUtils.invisible(it)
            } else {
                ViewUtils.show(it)
                it.text = item?.discount
            }
        }
        helper?.getView<TextView>(R.id.haitaoSecondPrice)?.text = String.format(
                getStringById(R.string.rmb) + item?.salePrice
        )
        helper?.addOnClickListener(R.id.haiTaoShare)
        // The buy button shares the child-click channel with share. A listener must check the
        // clicked view id to pick the action.
        helper?.addOnClickListener(R.id.haiTaoBuy)

    }
}
