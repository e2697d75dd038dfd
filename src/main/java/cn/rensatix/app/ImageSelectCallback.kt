/*
 * Appends the media picked in the image selector to the write activity's image adapter and redraws
 * the whole list. A null result and a cancel leave the list unchanged.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

// --- WriteActivity image selection callback ---
class ImageSelectCallback(
    val owner: WriteViewModelInitializer
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(list: MutableList<LocalMedia>?) {
        list?.let {
            val adapter = owner.activity.imageAdapter
            // A new list is built from the old list plus the selection and assigned back, so
            // earlier picks stay first.
            adapter.mediaList = adapter.mediaList + it
            owner.activity.imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onCancel() {
    }
}
