package cn.rensatix.app

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide request options shared by the splash images and the picked local images. */
object GlideOptions {
    val defaultOptions: RequestOptions = RequestOptions()

    /** Picked images are local files: no disk cache. */
    val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
