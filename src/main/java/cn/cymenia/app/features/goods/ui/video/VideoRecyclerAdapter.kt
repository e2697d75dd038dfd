/*
 * Binds a mutable list of goods beans to recycled item views, each with a video player, a cover
 * image, a title, a price, a price tag and a struck-through reference price. The list is replaced
 * through the `goods` setter or extended through `addGoods`, and both refresh every row. Taps on
 * the share, info and download views call the constructor's `click` callback with that view's id
 * and the row's bean. Each holder stores itself in its item view's tag and records the position it
 * was last bound to.
 */
package cn.cymenia.app.features.goods.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.safeString
import cn.cymenia.app.widget.LeftTriangleRoundView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.blankj.utilcode.util.SpanUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

class VideoRecyclerAdapter(val click: (Int, GeneralGoodsBean) -> Unit) :
  RecyclerView.Adapter<VideoRecyclerAdapter.VideoRecyclerHolder>() {

  /**
   * The setter keeps the caller's list itself, so a later `addGoods` appends into that same list.
   */
  var goods: MutableList<GeneralGoodsBean> = mutableListOf()
    set(data) {
      field = data
      notifyDataSetChanged()
    }

  /**
   * Appends after the current items and rebinds all rows, not only the new range.
   */
  fun addGoods(data: MutableList<GeneralGoodsBean>) {
    goods.addAll(data)
    notifyDataSetChanged()
  }

  override fun getItemCount() = if (goods.isEmpty()) 0 else goods.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoRecyclerHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_recycler_video_player, parent, false)
    return VideoRecyclerHolder(view)
  }

  override fun onBindViewHolder(holder: VideoRecyclerHolder, i: Int) {
    Logger.d("onBindViewHolder-->" + i)
    // Kept on the holder so code that reaches it through the item view's tag knows which row it
    // shows.
    holder.itemPosition = i
    val bean = goods[i]
    Glide.with(holder.goodsCover).load(bean.pictUrl)
      .placeholder(R.drawable.ic_goods_placeholder)
      .error(R.drawable.ic_goods_placeholder)
      .into(holder.goodsCover)
    holder.titleView.text = bean.goodsTitle.safeString
    holder.priceView.text = String.format(R.string.rmb_s.getStringById(), bean.endPrice.safeString)
    holder.priceTag.updateText(bean.priceLabel)
    // Only the price segment is struck through, because `setStrikethrough` styles the last
    // appended text; `create` then sets the built text on the view.
    with(SpanUtils.with(holder.referPriceView)) {
      append(bean.referLable.safeString)
      append(String.format(R.string.rmb_s.getStringById(), bean.originPrice.safeString))
        .setStrikethrough()
      create()
    }
    // Listeners are set again on every bind so a recycled holder reports its current bean, not the
    // one it showed before.
    holder.shareView.setOnClickListener {
      click(R.id.goodsVideoShare, bean)
    }
    holder.infoLayout.setOnClickListener {
      click(R.id.goodsInfoItem, bean)
    }
    holder.downloadButton.setOnClickListener {
      click(R.id.goodsVideoDownload, bean)
    }
  }

  class VideoRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
      // Lets code that holds only the item view get back its holder and that holder's
      // `itemPosition`.
      itemView.tag = this
    }

    var itemPosition: Int = 0
    var player: GSYVideoPlayer = itemView.findViewById(R.id.videoPlayer)
    var coverImage: ImageView = itemView.findViewById(R.id.coverImage)
    var shareView: TextView = itemView.findViewById(R.id.goodsVideoShare)
    var downloadButton: TextView = itemView.findViewById(R.id.goodsVideoDownload)
    val infoLayout: ConstraintLayout = itemView.findViewById(R.id.goodsInfoItem)
    var goodsCover: ImageView = itemView.findViewById(R.id.goodsCoverImage)
    val titleView: TextView = itemView.findViewById(R.id.goodsTitle)
    val priceView: TextView = itemView.findViewById(R.id.goodsPrice)
    val priceTag: LeftTriangleRoundView = itemView.findViewById(R.id.priceTag)
    val referPriceView: TextView = itemView.findViewById(R.id.goodsReferPrice)
  }
}
