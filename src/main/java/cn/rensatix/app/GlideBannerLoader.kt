package cn.rensatix.app

import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

class GlideBannerLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // A null context or image view skips loading entirely.
        if (context != null && imageView != null) {
            ImageLoader2.with(context)
                    .load(path)
                    .apply(ImageOptions.of(RoundedCornersTransform()))
                    .placeholder(R.drawable.image_banner_normal_ph)
                    .error(R.drawable.image_banner_normal_ph)
                    .into(imageView)
        }
    }
}
