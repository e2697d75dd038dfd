/*
 * Binds a VideoAndGoodsView item to a card that pairs a looping video player with the first entry
 * of the item's goods list. The binder inflates the layout, and the ViewHolder looks up every
 * child view once. onBindViewHolder then reads the first goods entry for the share button's
 * visibility, the picture, the title and both prices, and uses the item's coverImg for the player
 * thumbnail. Share, download and buy clicks go to separate listener objects, each given this
 * binder, the holder and the bound item.
 */
package cn.cymenia.app.navigation.circle.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.R
import com.drakeet.multitype.ItemViewBinder
import com.bumptech.glide.Glide
import cn.rensatix.app.ShareClickListener3
import cn.rensatix.app.DownloadClickListener
import cn.rensatix.app.VideoItemClickListener5
import cn.rensatix.app.StringUtils2
import cn.cymenia.app.navigation.circle.EmptyControlVideo
import cn.cymenia.app.widget.AutoPollRecycleView
import cn.cymenia.app.widget.LeftTriangleRoundView
import cn.cymenia.app.widget.SmoothScrollLinearLayoutManager
import cn.cymenia.domin.bean.circle.VideoAndGoodsView

import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class SlideVideoRecyAdapter :
    ItemViewBinder<VideoAndGoodsView, SlideVideoRecyAdapter.ViewHolder>() {

    /**
     * Child views are found once, when the holder is created, so later binds reuse the same
     * references. The ids come from two different R classes, and each one must resolve inside
     * item_find_goods_slide_video.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        val autoScrollRecy: AutoPollRecycleView
        val shareLayout: LinearLayout
        val downloadLayout: LinearLayout
        val buyButton: QMUIRoundButton
        val videoPlayer: EmptyControlVideo
        val goodsImage: ImageView
        val goodsTitle: TextView
        val goodsOriginPrice: TextView
        val goodsRealPrice: TextView
        val priceTag: LeftTriangleRoundView

        constructor(itemView: View) : super(itemView) {
            autoScrollRecy = itemView.findViewById<AutoPollRecycleView>(R.id.autoScrollRecy)
            shareLayout = itemView.findViewById<LinearLayout>(R.id.video_share)
            downloadLayout = itemView.findViewById<LinearLayout>(me.jessyan.peach.shop.R.id.video_download)
            buyButton = itemView.findViewById<QMUIRoundButton>(R.id.go_buy)
            videoPlayer = itemView.findViewById<EmptyControlVideo>(me.jessyan.peach.shop.R.id.videoPlayer)
            goodsImage = itemView.findViewById<ImageView>(me.jessyan.peach.shop.R.id.goodsImage)
            goodsTitle = itemView.findViewById<TextView>(me.jessyan.peach.shop.R.id.goodsTitle)
            goodsOriginPrice = itemView.findViewById<TextView>(R.id.goods_OriginPrice)
            goodsRealPrice = itemView.findViewById<TextView>(R.id.goods_RealPrice)
            priceTag = itemView.findViewById<LeftTriangleRoundView>(me.jessyan.peach.shop.R.id.priceTag)
        }
    }

    override fun onCreateViewHolder(
         inflater: LayoutInflater,
         parent: ViewGroup
    ): ViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the view itself, while parent
        // still supplies the layout params.
        val v = inflater.inflate(R.layout.item_find_goods_slide_video, parent, false)
        return ViewHolder(v)
    }

    /**
     * Runs on every bind, including binds of recycled holders, so each piece of view state is set
     * explicitly rather than taken from the fresh layout.
     */
    override fun onBindViewHolder( holder: ViewHolder, content: VideoAndGoodsView) {

        /*--------------------------------① 处理分享按钮-----------------------------------------------------*/
        val platform = content.contentGoodsViews?.get(0)?.platform;
        // 仅淘宝商品显示分享按钮,否则隐藏分享按钮
        if (platform != ("TB")) {
            // A null goods list or a null platform also lands here, because null is never equal to
            // "TB".
            StringUtils2.hide(holder.shareLayout);
        } else {
            StringUtils2.show(holder.shareLayout);
        }

        /*--------------------------------② 处理自动滚动商品列表-----------------------------------------------------*/
        val autoScrollRecy: AutoPollRecycleView = holder.autoScrollRecy

        // A new layout manager is created and installed on each bind, replacing the one left by
        // the previous item.
        val manager = SmoothScrollLinearLayoutManager(holder.itemView.context)
        autoScrollRecy.setLayoutManager(manager)

        /*--------------------------------③ 添加点击事件-----------------------------------------------------*/
        holder.shareLayout.setOnClickListener(ShareClickListener3(this, holder, content));
        // The download listener gets the same three arguments as the share and buy listeners, so
        // all three act on the item bound now. Each rebind replaces them.
        holder.downloadLayout.setOnClickListener(
            DownloadClickListener(
                this,
                holder,
                content
            )
        );
        holder.buyButton.setOnClickListener(VideoItemClickListener5(this, holder, content));

        Glide.with(holder.goodsImage)
            .load(content.contentGoodsViews?.get(0)?.pictUrl)
            .placeholder(R.drawable.ic_goods_placeholder)
            .error(R.drawable.ic_goods_placeholder)
            .into(holder.goodsImage);

        holder.goodsTitle.setText(content.contentGoodsViews?.get(0)?.title);

        // The text is built as the refer label, then ":￥", then the originPrice string after
        // StringUtils2.formatPrice.
        SpanUtils.with(holder.goodsOriginPrice)
            .append(content.contentGoodsViews?.get(0)?.referLable.toString())
            .append(":￥")
            .append(
                StringUtils2.formatPrice(content.contentGoodsViews?.get(0)?.originPrice.toString())
            )
            .create();

        SpanUtils.with(holder.goodsRealPrice)
            .append("￥")
            .append(StringUtils2.formatPrice(content.contentGoodsViews?.get(0)?.endPrice.toString()))
            .create();

        val goodsOriginPrice = holder.goodsOriginPrice
        // The strike-through flag is OR'd into the existing paint flags. Repeated binds therefore
        // leave it set without clearing any other flag.
        val paint = goodsOriginPrice.paint
        //中间加删除线
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        holder.priceTag.setText(content.contentGoodsViews?.get(0)?.priceLable.toString())

        // A fresh ImageView is built on each bind and filled by Glide asynchronously, so the
        // thumbnail shows the placeholder until coverImg finishes loading.
        val imageView: ImageView = ImageView(holder.itemView.context)
        Glide.with(imageView)
            .load(content.coverImg)
            .placeholder(R.drawable.ic_channel_placeholder)
            .error(R.drawable.ic_channel_placeholder)
            .into(imageView)

        //显示封面布局
        holder.videoPlayer.thumbImageViewLayout?.let {
            StringUtils2.show(it)
        }
        // The thumbnail layout has just been made visible, so this new cover image is what shows
        // before playback.
        holder.videoPlayer.setThumbImageView(imageView)
        holder.videoPlayer.setIsTouchWiget(false);
        holder.videoPlayer.setLooping(true);

        //隐藏全屏按钮
        holder.videoPlayer.getFullscreenButton()?.let { StringUtils2.hide(it) };

        //设置播放tag
        holder.videoPlayer.setPlayTag(holder.adapterPosition.toString())

        //设置返回按键
        holder.videoPlayer.getBackButton()?.setImageResource(R.drawable.qmui_icon_topbar_back);
        // INVISIBLE, unlike GONE, hides the back button but keeps its space in the player layout.
        holder.videoPlayer.getBackButton()?.setVisibility(View.INVISIBLE);
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, content: VideoAndGoodsView)
    }

    var itemClickListener: OnItemClickListener? = null
}
