/*
 * Loads banner images into views with Glide, showing the same placeholder drawable while the image
 * loads and when loading fails.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

class BannerImageLoader3 : ImageLoader() {

    override fun displayImage(
        context: Context?,
        path: Any?,
        imageView: ImageView?
    ) {
        // Skips loading when the context or view is null; the path is passed to Glide as given.
        if (context != null && imageView != null)
            Glide.with(context)
                .load(path)
                .placeholder(R.drawable.image_banner_normal_ph)
                .error(R.drawable.image_banner_normal_ph)
                .into(imageView)
    }
}
