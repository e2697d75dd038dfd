/*
 * Loads banner images with Glide, first turning each banner item into a loadable source through
 * the subclass's resolveSource. Every load shows the shared placeholder while loading and on
 * error. With no requestOptions, a rounded-corner transform of cornerRadius pixels is added unless
 * a subclass returns false from isRoundedCorner. When requestOptions are given, they are applied
 * instead and no corner transform is added here.
 */
package cn.rensatix.app

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

abstract class BannerImageLoader4<T, V> @JvmOverloads constructor(
    val requestOptions: BaseRequestOptions<*>? = null
) : ImageLoader() {

    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        if (requestOptions == null) {
            val requestBuilder =
                Glide.with(context).load(resolveSource(path as T))
            if (this.isRoundedCorner) {
                requestBuilder
                    .transform(RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(imageView)
            } else {
                requestBuilder
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(imageView)
            }
        } else {
            // Rounded corners appear on this path only if the supplied options already contain
            // such a transform.
            val requestBuilder = Glide.with(context)
                .load(resolveSource(path as T)).apply(requestOptions)
            requestBuilder
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(imageView)
        }
    }

    /**
     * The default is 6 dp converted to pixels each time the property is read; a subclass can
     * override it to change the radius.
     */
    open val cornerRadius: Int
        get() = ViewUtils.dp2px(6)

    abstract fun resolveSource(source: T): V

    /**
     * Consulted only when requestOptions is null.
     */
    open val isRoundedCorner: Boolean
        get() = true

}
