/*
 * Binds goods rows into a horizontal RecyclerView with the item_goods_video layout: image, title,
 * cash-back button, coupon, sales count and a two-price line. updateGoods replaces the list and
 * forces a full rebind, after which RecyclerView drives onCreateViewHolder and onBindViewHolder.
 * Taps go to the ChildClickListener set through setOnChildClickListener. The list is a public var,
 * so assigning it directly skips the notifyDataSetChanged call that updateGoods makes.
 */
package cn.cymenia.app.features.goods.ui.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ChildClickListener
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.toRoundedCorners
import cn.rensatix.app.toSafeString
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class GoodsHorizontalScrollInnerVideoAdapter :
        RecyclerView.Adapter<GoodsHorizontalScrollInnerVideoAdapter.ViewHolder>() {

    private var listener: ChildClickListener? = null
    var datas: ArrayList<GeneralGoodsBean> = arrayListOf()

    override fun getItemCount(): Int {
        return if (datas.isNullOrEmpty()) 0 else datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(cn.rensatix.app.R.layout.item_goods_video, parent, false))
    }

    /**
     * Stores the caller's list object as it is, so later changes to that list reach the rows only
     * on the next rebind.
     */
    fun updateGoods(goods: ArrayList<GeneralGoodsBean>) {
        this.datas = goods
        notifyDataSetChanged()
    }

    /**
     * The sales count is formatted into sales_volume_s, and the coupon amount goes to the coupon
     * view through setText. Each SpanUtils setter styles the segment appended just before it. The
     * symbol (10dp) and end price (16dp) use colorPrimaryDark; the second symbol and original
     * price are 10dp, grey and struck through. An end price of 9.9 against 15.9 shows as symbol,
     * 9.9, symbol, 15.9, with the second pair crossed out.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click lambda below captures this position and item, so a tap reports whatever the
        // holder was last bound with.
        val goodsInfo = datas[position]
        //商品图片
        Glide.with(holder.image).load(goodsInfo.pictUrl).transform(6.toRoundedCorners()).into(holder.image)
        //商品标题
        holder.titleView.text = goodsInfo.goodsTitle.toSafeString()
        //返利金额
        holder.cashBackButton.text = goodsInfo.topTkmoney.toSafeString()
        //优惠券
        holder.couponView.setText(goodsInfo.couponAmount.toSafeString())
        //销量
        holder.saleCountView.text = String.format(getStringById(R.string.sales_volume_s), goodsInfo.sellCount.toSafeString())
        //处理金额
        SpanUtils.with(holder.priceView)
                //前缀
                .append(getStringById(R.string.rmb))
                .setForegroundColor(getColorById(R.color.colorPrimaryDark))
                .setFontSize(10,true)
                //金额
                .append(goodsInfo.endPrice.toSafeString())
                .setForegroundColor(getColorById(R.color.colorPrimaryDark))
                .setFontSize(16, true)
                //原价显示
                .append(getStringById(R.string.rmb))
                .setForegroundColor(getColorById(R.color.text_title_sub_color_light))
                .setFontSize(10,true)
                .setStrikethrough()
                .append(goodsInfo.originPrice.toSafeString())
                .setForegroundColor(getColorById(R.color.text_title_sub_color_light))
                .setFontSize(10,true)
                .setStrikethrough()
                .create()

        //条目点击监听
        holder.itemView.setOnClickListener { listener?.onChildClick(position, goodsInfo, this) }
    }

    fun setOnChildClickListener(listener: ChildClickListener) {
        this.listener = listener
    }

    /**
     * Same constant for every position, so all rows share one holder pool.
     */
    override fun getItemViewType(position: Int): Int {
        return 102
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(cn.rensatix.app.R.id.goodsImg)
        val titleView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsTitle)
        val priceView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsPrice)
        val saleCountView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsSaleCount)
        val couponView: GoodsCouponView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoupon)
        val cashBackButton: QMUIRoundButton = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCashBack)
    }
}
