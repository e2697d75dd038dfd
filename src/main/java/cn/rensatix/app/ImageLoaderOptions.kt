package cn.rensatix.app

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.annotation.GlideExtension as OptionsExtension
import com.bumptech.glide.annotation.GlideOption as OptionMethod
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners as RoundedCorners

import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import com.bumptech.glide.request.RequestOptions as ImageOptions
/**
 *  图像加载选项.
 */
@OptionsExtension
object ImageLoaderOptions {

    @JvmStatic
    @OptionMethod
    fun applyRadius(options: RequestBuilder<*>, radius: Int = ViewUtils.dp(6)): RequestBuilder<*> {
        // A radius of zero or less skips rounding but keeps the same placeholder and error images.
        return if (radius > 0) {
            return options.apply(ImageOptions.bitmapTransform(RoundedCornersTransform(radius))).placeholder(
                R.drawable.image_placeholder
            ).error(R.drawable.image_placeholder)
        } else {
            options.placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
        }
    }

    @JvmStatic
    @OptionMethod
    fun applyRoundedCorners(
        options: RequestBuilder<*>,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ): RequestBuilder<*> {
        // Each corner takes its own radius; loading and failure both show the general placeholder.
        return options.transform(
            RoundedCorners(
                topLeftRadius,
                topRightRadius,
                bottomRightRadius,
                bottomLeftRadius
            )
        ).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
    }

    @JvmStatic
    @OptionMethod
    fun applyAvatarPlaceholder(options: RequestBuilder<*>): RequestBuilder<*> {
        // Avatars use their own placeholder image for both loading and failure.
        return options.placeholder(R.drawable.image_placeholder_for_avatar).error(
            R.drawable.image_placeholder_for_avatar
        )
    }
}
