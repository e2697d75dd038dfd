/*
 * On click, asks the activity to save the image at its current position, and does nothing if the
 * URL list or that entry is null.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.gallery.ImageGalleryActivity

class ImageGalleryClickListener(private val activity: ImageGalleryActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val url = activity.imageUrls?.get(activity.position)
        url?.let { activity.requestSaveImage(url) }
    }
}
