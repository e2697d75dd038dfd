package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity
import cn.cymenia.app.navigation.circle.goodStuff.adapter.AddImageAdapter
import com.luck.picture.lib.PictureSelector

/** The editor's "add a picture" tile: opens the gallery in the editor's media mode. */
class ImageItemListener(private val activity: WriteActivity) : AddImageAdapter.AddImageListener {
    override fun onAddImage() {
        PictureSelector.create(activity).openGallery(activity.pictureMode)
            .maxSelectNum(AddImageAdapter.MAX_IMAGE_COUNT)
            .forResult(WriteViewModelInitializer(activity).invoke())
    }
}
