/*
 * FrameLayout that stacks a 90 dp square cover image and a MaskImageView of the same size over it.
 * showCover loads the cover URL with Glide, using a placeholder for loading and errors and 6 dp
 * rounded corners, and passes the text to the mask view.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cn.rensatix.app.ViewUtils

class GoodsCoverImageWithMaskView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val coverImage: AppCompatImageView
    private val maskImage: MaskImageView

    init {
        coverImage = AppCompatImageView(context)
        addView(
            coverImage,
            LayoutParams(
                ViewUtils.dpToPx(90),
                ViewUtils.dpToPx(90)
            )
        )

        // The mask is added after the cover, so the frame draws it on top.
        maskImage = MaskImageView(context, null)

        addView(
            maskImage,
            LayoutParams(
                ViewUtils.dpToPx(90),
                ViewUtils.dpToPx(90)
            )
        )
    }

    fun showCover(coverUrl: String, maskText: String) {
        // Glide.with(coverImage) ties the request to the view's lifecycle, and loading into the
        // same view again replaces the previous request.
        Glide.with(coverImage)
            .load(coverUrl)
            .placeholder(
                R.drawable.image_placeholder
            )
            .error(
                R.drawable.image_placeholder
            )
            .transform(
                RoundedCorners(
                    ViewUtils.dpToPx(6)
                )
            )
            .into(coverImage)
        maskImage.maskText = maskText
    }
}
