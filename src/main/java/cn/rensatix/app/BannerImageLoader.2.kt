/*
 * Loads banner pictures into image views with Glide, rounding the corners and showing one
 * placeholder drawable both while loading and when loading fails.
 */
package cn.rensatix.app

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

/**
 * 轮播图
 */
class BannerImageLoader: ImageLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // Without both a context and a target view there is nothing to bind the request to, so the
        // call is dropped.
        if (context == null || imageView == null) return
        Glide
            .with(context)
            .load(path)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(16))
            )
            .placeholder(R.drawable.image_banner_normal_ph)
            .error(R.drawable.image_banner_normal_ph)
            .into(imageView)
    }

}
