package cn.rensatix.app

import android.content.Context
import com.bumptech.glide.Glide as ImageLoader2
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

/** Loads the self-operated mall's category banner pictures, with the goods placeholder meanwhile. */
class BannerImageLoader2 : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        if (context != null && imageView != null)
            ImageLoader2.with(context)
                .load(path)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(imageView)
    }
}
