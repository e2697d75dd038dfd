/*
 * Shows a feed of FindGoodsListItemBean entries. Each entry has a cover image sized to keep its
 * aspect ratio, a title, and either a like count or a video icon. dataList is read directly by
 * getItemCount and onBindViewHolder, so callers must change it and then notify the adapter
 * themselves. Each position returns its own view type, so a holder is reused only for the same
 * position. Row clicks go to a FeedItemClickListener built from the adapter, the position and the
 * holder.
 */
package cn.cymenia.app.navigation.circle.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.FeedItemClickListener
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.getScreenWidth
import cn.cymenia.domin.bean.circle.FindGoodsListItemBean

class FindGoodsRecyAdapter : RecyclerView.Adapter<FindGoodsRecyAdapter.ViewHolder>() {

    /**
     * Nullable callback slot; it is not called within this class.
     */
    var listener: OnItemClickListener? = null

    var dataList = ArrayList<FindGoodsListItemBean>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_main_findgoods_sub, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only the first two positions show the header. The others use invisible rather than gone,
        // so the header keeps its space in the layout.
        if (position == 0 || position == 1) {
            ViewUtils.visible(holder.header)
        } else {
            ViewUtils.invisible(holder.header)
        }

        holder.itemView.setOnClickListener(FeedItemClickListener(this,position,holder))

        holder.newsTitle.text = dataList[position].title

        holder.typeIcon.apply {

            // A cateType of 1 shows likeCount and clears the icon background; any other value
            // hides the count and sets the video icon drawable instead.
            if (dataList[position].cateType == 1) {

                ViewUtils.visible(holder.likeCountText)
                holder.likeCountText.text = dataList[position].likeCount
                this.background = null
            } else {
                ViewUtils.gone(holder.likeCountText)
                this.background = getDrawableById(R.drawable.find_goods_video_icon)
            }

        }

        holder.newsImage.apply {

            // Null dimensions default to 1, and the check below turns a zero width or height into
            // a 1:1 ratio, so the division never uses zero.
            var ratioWidth = dataList[position].coverImgWidth ?: 1
            var ratioHeight = dataList[position].coverImgHeight ?: 1

            val layoutParams = this.layoutParams
            this.scaleType = ImageView.ScaleType.FIT_XY
            if (ratioHeight == 0 || ratioWidth == 0) {
                ratioWidth = 1
                ratioHeight = 1
            }

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is half of the screen width minus 23dp, divided by width/height. For example,
            // 1011 px left after the margin gives about 505 px, and a 400x600 cover (ratio 0.667)
            // becomes about 758 px tall. FIT_XY then stretches the image into that box.
            layoutParams.height = ((getScreenWidth() - ViewUtils.dp(23)) / 2 / (ratioWidth.toFloat() / ratioHeight)).toInt()
            this.layoutParams = layoutParams


            Glide.with(holder.newsImage)
                    .load(dataList[position].coverImg)
                    .placeholder(R.drawable.ysf_image_placeholder_grey)
                    .error(R.drawable.ysf_image_placeholder_grey)
                    .into(this)

        }

    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position as the view type gives every row its own holder pool.
        return position
    }

    class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val newsImage: ImageView = itemView.findViewById(R.id.newsImg)
        val newsTitle: TextView = itemView.findViewById(R.id.newsTitle)
        val likeCountText: TextView = itemView.findViewById(R.id.likeCount)
        val typeIcon: ImageView = itemView.findViewById(R.id.findGoodsType)

        val header: View = itemView.findViewById(R.id.header)
    }

    interface OnItemClickListener {
        fun onItemClick(main: FindGoodsListItemBean, position: Int)
    }
}
