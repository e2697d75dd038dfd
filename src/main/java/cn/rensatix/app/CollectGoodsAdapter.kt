/*
 * Binds GeneralGoodsBean items into rows inflated from item_collect_goods_manage_delete for a
 * MultiType list. Each bind builds three fresh listeners from this adapter, the item and the
 * holder, and then copies the item's fields into the row. Checkbox visibility and checked state
 * come only from item.showOrHide and item.isGoodsSelected, so after changing either one the row
 * has to be rebound to show it.
 */
package cn.rensatix.app

import com.drakeet.multitype.ItemViewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.cymenia.app.features.goods.adapter.CollectGoodsAdapterViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.blankj.utilcode.util.SpanUtils

class CollectGoodsAdapter : ItemViewBinder<GeneralGoodsBean, CollectGoodsAdapterViewHolder>() {
    /**
     * 绑定条目数据
     */
    override fun onBindViewHolder(holder: CollectGoodsAdapterViewHolder, item: GeneralGoodsBean) {

        /** 复选框点击事件 */
        holder.checkBox.setOnClickListener(CollectGoodsClickListener(this,item,holder))

        /** 添加长按事件 */
        holder.itemView.setOnLongClickListener(GoodsLongClickListener(this,item,holder))

        /** 条目点击事件 */
        holder.itemView.setOnClickListener(CollectGoodsClickListener2(this,item,holder))

        // The checkbox is shown or hidden on every bind, so a recycled row never keeps the
        // previous item's visibility.
        if(item.showOrHide)
            holder.checkBox.visible()
        else
            holder.checkBox.gone()
        // Both checked and selected follow the same flag, so state drawables keyed to either one
        // agree.
        holder.checkBox.isChecked = item.isGoodsSelected
        holder.checkBox.isSelected = item.isGoodsSelected

        val view = holder.coverImage
        // Glide uses the same grey drawable while loading and when loading fails, so a row never
        // shows the previous item's picture.
        com.bumptech.glide.Glide.with(view).load(item.pictUrl).placeholder(R.drawable.ysf_image_placeholder_grey)
            .error(R.drawable.ysf_image_placeholder_grey).into(view)

        holder.shopName.text = item.storeName
        holder.saleCount.text = item.sellCount
        holder.title.text = item.goodsTitle

        //优惠券
        if(item.couponAmount.isNullOrEmpty()){
            holder.coupon.gone()
        }else{
            holder.coupon.visible()
            holder.coupon.text = item.couponAmount
        }

        holder.cashBackButton.text = item.topTkmoney

        // Appends referLable and then the price formatted through rmb_s; null fields become empty
        // strings instead of the word null.
        val priceSpan =
            SpanUtils.with(holder.referPrice).append(item.referLable.nullToEmpty())
                .append(String.format(getStringById(R.string.rmb_s), item.originPrice.nullToEmpty()))

        // SpanUtils applies strikethrough to the last appended piece, the formatted original
        // price, and create() writes the result into referPrice.
        priceSpan.setStrikethrough().create()

        holder.price.text = item.endPrice

        holder.priceTag.text = item.priceLabel
    }

    /**
     * 创建条目的ViewHolder
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CollectGoodsAdapterViewHolder {
        // attachToRoot is false because the list attaches the row itself.
        val root = inflater.inflate(R.layout.item_collect_goods_manage_delete, parent, false)
        return CollectGoodsAdapterViewHolder(
            root
        )
    }

    var itemClickListener: OnItemClickListener? = null
    var itemLongClickListener: OnItemLongClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(goods: GeneralGoodsBean, view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(goods: GeneralGoodsBean, view: View, position: Int)
    }

}
