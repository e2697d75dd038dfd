package cn.rensatix.app

import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import com.bumptech.glide.request.RequestOptions as ImageOptions
import com.bumptech.glide.Glide as ImageLoader2
import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

class GlideBannerLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // A null context or image view skips loading entirely.
        if (context != null && imageView != null) {
            ImageLoader2.with(context)
                    .load(path)
                    .apply(ImageOptions.bitmapTransform(RoundedCornersTransform(16)))
                    .placeholder(R.drawable.image_banner_normal_ph)
                    .error(R.drawable.image_banner_normal_ph)
                    .into(imageView)
        }
    }
}
