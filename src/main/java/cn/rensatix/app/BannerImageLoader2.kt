package cn.rensatix.app

import android.content.Context
import com.bumptech.glide.Glide
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

/** Loads the self-operated mall's category banner pictures, with the goods placeholder meanwhile. */
class BannerImageLoader2 : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        if (context != null && imageView != null)
            Glide.with(context)
                .load(path)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(imageView)
    }
}
