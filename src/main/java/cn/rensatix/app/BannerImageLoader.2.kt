package cn.rensatix.app

import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

/**
 * 轮播图
 */
class BannerImageLoader: ImageLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // The banner library may pass nulls; nothing is loaded then.
        if (context == null || imageView == null) return
        // The same placeholder shows while loading and when loading fails.
        ImageLoader2
            .with(context)
            .load(path)
            .apply(
                ImageOptions.bitmapTransform(RoundedCornersTransform())
            )
            .placeholder(R.drawable.image_banner_normal_ph)
            .error(R.drawable.image_banner_normal_ph)
            .into(imageView)
    }

}
