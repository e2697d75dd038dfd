/*
 * Lists recommended goods as cards in a nested RecyclerView. Each card loads its cover with Glide
 * using 6dp rounded corners, and fills title, cashback, coupon amount and a two-size price. A tap
 * passes the position, the bean and this adapter to the ChildClickListener. setGoods swaps in the
 * caller's list and refreshes every item.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ChildClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cn.rensatix.app.R
import cn.rensatix.app.dpToPx
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.nullToEmpty
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class GoodsRecommendHorizontalScrollInnerAdapter : RecyclerView.Adapter<GoodsRecommendHorizontalScrollInnerAdapter.ViewHolder>() {

    /**
     * Internal and also set through setListener. It is read at tap time, so it can be assigned
     * after binding.
     */
    internal var listener: ChildClickListener? = null
    /**
     * Holds the list passed to setGoods, not a copy. RecommendGoodsOneAdapter passes its own goods
     * list, so both adapters share one instance.
     */
    private var goods = arrayListOf<GeneralGoodsBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_goods_detail_recommend_inner,parent,false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Always equals goods.size; an empty list gives 0.
        return if(goods.isEmpty()) 0 else goods.size
    }

    override fun getItemViewType(position: Int): Int {
        // All items share view type 22, so any view in the shared pool under that type can be
        // reused here.
        return 22
    }

    fun setGoods(goods: ArrayList<GeneralGoodsBean>) {
        // A full refresh rebinds every visible card from the new list.
        this.goods = goods
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // position stays within bounds because the count follows the list size.
        val bean = goods[position]

        // Loading into the same ImageView replaces any earlier request on it, so a recycled card
        // does not show an older cover.
        Glide.with(holder.coverImage)
                .load(bean.pictUrl)
                .transform(RoundedCorners(dpToPx(6)))
                .into(holder.coverImage)

        holder.title.text = nullToEmpty(bean.goodsTitle)

        holder.cashBack.text = nullToEmpty(bean.topTkmoney)

        holder.coupon.setCouponAmount(nullToEmpty(bean.couponAmount))

        // The symbol is drawn at size 10 and the end price at 16, both in colorPrimaryDark.
        SpanUtils.with(holder.price)
                .append(getStringById(R.string.rmb))
                .setForegroundColor(getColorById(R.color.colorPrimaryDark))
                .setFontSize(10,true)
                .append(nullToEmpty(bean.endPrice))
                .setForegroundColor(getColorById(R.color.colorPrimaryDark))
                .setFontSize(16,true)
                .create()



        // The lambda captures the position and bean of this bind, and each rebind replaces it.
        holder.itemView.setOnClickListener {
            listener?.onChildClick(position, bean, this@GoodsRecommendHorizontalScrollInnerAdapter)
        }
    }

    fun setListener(listener: ChildClickListener) {
        this.listener = listener
    }


    /**
     * Looks up the card's child views once per inflated item, so binding does no findViewById
     * calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.goodsCoverImage)
        val title: TextView = itemView.findViewById(R.id.goodsTitle)
        val price: TextView = itemView.findViewById(R.id.goodsPrice)

        val coupon: GoodsCouponView = itemView.findViewById(R.id.goodsCoupon)
        val cashBack: QMUIRoundButton = itemView.findViewById(R.id.goodsCashBack)
    }
}
