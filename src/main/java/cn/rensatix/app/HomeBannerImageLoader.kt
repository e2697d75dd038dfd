package cn.rensatix.app

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * Loads one page of the home feed's top banner.
 */
class HomeBannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        Glide.with(imageView).load(path.toString().imageUrl()).into(imageView)
    }
}
