/*
 * Binds a product's first intro graphic as a full-width image whose height follows the picture's
 * own aspect ratio. The bind reads width and height from the first entry of item.intros and
 * resizes the ImageView's layout params to match. Glide then loads the picture, showing a
 * placeholder while it loads.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.getScreenWidth
import cn.rensatix.app.goodsFullUrl
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

class DetailGraphicVB : ItemViewBinder<HaitaoDetailBean, DetailGraphicVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(
            inflater.inflate(
                R.layout.item_ht_goods_detail_graphic,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, item: HaitaoDetailBean) {
        val graphicInfos = item.intros
        graphicInfos?.also {
            val info = it[0]
            // Both dimensions must be positive. If either is null or zero, the view's size is left
            // unchanged and no image is loaded.
            val hasSize = (info.height?:0) > 0 && (info.width?:0) > 0
            if (hasSize) {
                val imageView = holder.getImageView()

                // scale the image to screen width, keeping its aspect ratio
                val layoutParams = imageView.layoutParams
                layoutParams?.also { p ->
                    p.width = getScreenWidth()
                    // Multiplying before dividing keeps integer precision. For a 600×400 picture
                    // on a 1080-pixel screen, 1080*400 = 432000, and 432000/600 = 720.
                    val h = getScreenWidth() * info.height!!
                    p.height = h / info.width!!
                }
                imageView.layoutParams = layoutParams
                Glide.with(imageView)
                    .load(info.intro!!.goodsFullUrl)
                    .placeholder(R.drawable.ic_goods_placeholder)
                    .into(imageView)

            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.detailGraphicImage)

        fun getImageView(): ImageView = imageView
    }
}
