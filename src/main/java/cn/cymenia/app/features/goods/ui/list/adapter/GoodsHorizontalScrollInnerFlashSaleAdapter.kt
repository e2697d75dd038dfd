/*
 * Binds flash-sale goods into a horizontal RecyclerView using item_flash_sale_inner_goods, with
 * only an image, title and price per row. updateGoods stores the caller's list as it is and
 * rebinds every row. Taps go to the listener given to setOnChildClickListener; since the field is
 * private, that setter is the only way to assign it.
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
import cn.rensatix.app.toRoundedCorners
import cn.rensatix.app.toSafeString
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.blankj.utilcode.util.SpanUtils

class GoodsHorizontalScrollInnerFlashSaleAdapter :
        RecyclerView.Adapter<GoodsHorizontalScrollInnerFlashSaleAdapter.ViewHolder>() {

    private var listener: ChildClickListener? = null
    var datas: ArrayList<GeneralGoodsBean> = arrayListOf()

    override fun getItemCount(): Int {
        return if (datas.isNullOrEmpty()) 0 else datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_flash_sale_inner_goods, parent, false))
    }

    fun updateGoods(goods: ArrayList<GeneralGoodsBean>) {
        this.datas = goods
        notifyDataSetChanged()
    }

    /**
     * The price line has two segments. The first is a fixed literal prefix with no setters after
     * it, so it keeps the TextView's default style. The second is the end price in
     * text_title_color at 15dp. The image gets the transform built by 6.toRoundedCorners(), and
     * Glide's into() drops any load still pending on a recycled holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsInfo = datas[position]
        //商品主图
        Glide.with(holder.image).load(goodsInfo.pictUrl).transform(6.toRoundedCorners()).into(holder.image)
        //商品标题
        holder.titleView.text = goodsInfo.goodsTitle.toSafeString()

        //处理抢售价格
        SpanUtils.with(holder.priceView)
                .append("秒杀价￥")
                .append(goodsInfo.endPrice.toSafeString())
                .setForegroundColor(getColorById(R.color.text_title_color))
                .setFontSize(15, true)
                .create()
        //条目点击监听
        holder.itemView.setOnClickListener { listener?.onChildClick(position, goodsInfo, this) }
    }

    fun setOnChildClickListener(listener: ChildClickListener) {
        this.listener = listener
    }

    /**
     * Same constant for every position, so RecyclerView keeps these rows in a single recycle pool.
     */
    override fun getItemViewType(position: Int): Int {
        return 22
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.flashSaleGoodsImage)
        val titleView: TextView = itemView.findViewById(R.id.flashSaleGoodsTitle)
        val priceView: TextView = itemView.findViewById(R.id.flashSaleGoodsPrice)
    }
}
