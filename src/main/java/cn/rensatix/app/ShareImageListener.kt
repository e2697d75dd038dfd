/*
 * Handles image actions from the share picker. A check opens the image in ImageGalleryActivity
 * only when data.text is a valid URL, and a preview stores data.text as the activity's selected
 * image path.
 */
package cn.rensatix.app

import android.webkit.URLUtil
import cn.cymenia.app.features.gallery.ImageGalleryActivity
import cn.cymenia.app.features.goods.adapter.ShareSelectImageAdapter
import cn.cymenia.app.features.goods.ui.CreateShareActivity

class ShareImageListener(val activity: CreateShareActivity) : ShareSelectImageAdapter.OnImageActionListener {
    override fun onImageChecked(position: Int, data: SettingsState) {
        if (URLUtil.isValidUrl(data.text)) {
            ImageGalleryActivity.start(activity, arrayOf(data.text), 0, false)
        }
    }

    override fun onImagePreview(position: Int, data: SettingsState) {
        activity.selectedImagePath = data.text
    }
}
