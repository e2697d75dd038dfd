/*
 * Glide extension that adds request options for rounded corners and placeholders. Each option uses
 * one drawable as both the placeholder and the error image, and the avatar option uses its own
 * drawable.
 */
package cn.rensatix.app

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.annotation.GlideExtension
import com.bumptech.glide.annotation.GlideOption
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
/**
 *  图像加载选项.
 */
@GlideExtension
object ImageLoaderOptions {

    @JvmStatic
    @GlideOption
    fun applyRadius(options: RequestBuilder<*>, radius: Int = ViewUtils.dp(6)): RequestBuilder<*> {
        // A radius of zero or less skips the corner transform and only sets the placeholder and
        // error images.
        return if (radius > 0) {
            // bitmapTransform builds options that hold only the RoundedCorners transform, and
            // apply merges them into this request.
            return options.apply(RequestOptions.bitmapTransform(RoundedCorners(radius))).placeholder(
                R.drawable.image_placeholder
            ).error(R.drawable.image_placeholder)
        } else {
            options.placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
        }
    }

    @JvmStatic
    @GlideOption
    fun applyRoundedCorners(
        options: RequestBuilder<*>,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ): RequestBuilder<*> {
        // Each corner gets its own radius, in the order top-left, top-right, bottom-right,
        // bottom-left, and transform sets it on the request directly.
        return options.transform(
            GranularRoundedCorners(
                topLeftRadius,
                topRightRadius,
                bottomRightRadius,
                bottomLeftRadius
            )
        ).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
    }

    /**
     * Sets the avatar drawable for loading and failure and adds no transform.
     */
    @JvmStatic
    @GlideOption
    fun applyAvatarPlaceholder(options: RequestBuilder<*>): RequestBuilder<*> {
        return options.placeholder(R.drawable.image_placeholder_for_avatar).error(
            R.drawable.image_placeholder_for_avatar
        )
    }
}
