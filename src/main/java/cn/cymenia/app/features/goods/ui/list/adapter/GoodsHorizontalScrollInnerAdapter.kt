/*
 * Fills a horizontal RecyclerView with goods rows inflated from item_goods_video. updateGoods
 * swaps in a new list and forces a full rebind. RecyclerView then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder to build and fill the rows. Each bound row sends taps to
 * an optional ChildClickListener, which can be assigned directly or through
 * setOnChildClickListener, before or after data arrives.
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
import cn.rensatix.app.gone
import cn.rensatix.app.toRoundedCorners
import cn.rensatix.app.toSafeString
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class GoodsHorizontalScrollInnerAdapter :
        RecyclerView.Adapter<GoodsHorizontalScrollInnerAdapter.ViewHolder>() {

    /**
     * The click lambda reads this field at tap time, not at bind time, so a listener set after
     * binding still works; while it is null, taps do nothing.
     */
    var listener: ChildClickListener? = null
    /**
     * Starts empty, so getItemCount returns 0 until the first updateGoods call.
     */
    private var datas: ArrayList<GeneralGoodsBean> = arrayListOf()

    override fun getItemCount(): Int {
        return if (datas.isNullOrEmpty()) 0 else datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(cn.rensatix.app.R.layout.item_goods_video, parent, false))
    }

    /**
     * Keeps the caller's list object itself, not a copy. Changes the caller makes to it later only
     * show up on the next rebind.
     */
    fun updateGoods(goods: ArrayList<GeneralGoodsBean>) {
        this.datas = goods
        notifyDataSetChanged()
    }

    /**
     * Fills each row from one GeneralGoodsBean, passing every field through toSafeString() first.
     * In the SpanUtils chain, each setter styles the segment appended just before it. The currency
     * symbol (10dp) and end price (16dp) use colorPrimaryDark; the second symbol and original
     * price are 10dp, grey and struck through. With 19.9 and 29.9 the row reads symbol, 19.9,
     * symbol, 29.9, with the last pair crossed out.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsInfo = datas[position]
        //视频图标
        holder.videoImage.gone()
        //商品图片
        Glide.with(holder.goodsImage).load(goodsInfo.pictUrl).transform(6.toRoundedCorners()).into(holder.goodsImage)
        //商品标题
        holder.titleView.text = goodsInfo.goodsTitle.toSafeString()
        //返利金额
        holder.cashBackButton.text = goodsInfo.topTkmoney.toSafeString()
        //优惠券
        holder.couponView.setCouponAmount(goodsInfo.couponAmount.toSafeString())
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
     * Every position returns the same constant, so all rows share one holder type and one recycle
     * pool.
     */
    override fun getItemViewType(position: Int): Int {
        return 116
    }

    /**
     * Looks up each child view once, when the holder is created, so binds reuse these references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoImage: ImageView = itemView.findViewById(cn.rensatix.app.R.id.goodsVideo)
        val goodsImage: ImageView = itemView.findViewById(cn.rensatix.app.R.id.goodsImg)
        val titleView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsTitle)
        val priceView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsPrice)
        val saleCountView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsSaleCount)
        val couponView: GoodsCouponView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoupon)
        val cashBackButton: QMUIRoundButton = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCashBack)
    }
}
