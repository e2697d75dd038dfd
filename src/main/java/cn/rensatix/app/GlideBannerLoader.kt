/*
 * Banner image loader that loads path with Glide into the given ImageView. It rounds the corners
 * with a 16 pixel radius and shows the same banner placeholder drawable while loading and on
 * error.
 */
package cn.rensatix.app

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

class GlideBannerLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // A null context or view skips loading silently.
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(path)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
                    .placeholder(R.drawable.image_banner_normal_ph)
                    .error(R.drawable.image_banner_normal_ph)
                    .into(imageView)
        }
    }
}
