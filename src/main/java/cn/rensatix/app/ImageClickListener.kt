package cn.rensatix.app

import cn.cymenia.app.features.gallery.ImageGalleryActivity
import cn.cymenia.app.features.gallery.ImagePreviewViewPagerAdapter

/**
 * A tap on a gallery image closes the gallery.
 */
class ImageClickListener(private val activity: ImageGalleryActivity) : ImagePreviewViewPagerAdapter.OnImageClickListener {
    override fun onImageClick() {
        activity.finish()
    }
}
