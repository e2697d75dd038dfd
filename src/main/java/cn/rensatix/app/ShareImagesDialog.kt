package cn.rensatix.app

import android.content.Context
import android.widget.HorizontalScrollView
import androidx.appcompat.app.AlertDialog
import cn.cymenia.domin.bean.circle.MaterialImage

/** The several-images share sheet of the circle: saves the images to the album, then opens WeChat. */
class ShareImagesDialog(private val context: Context, private val callback: Callback) {
    /** What the sheet's two actions do. */
    interface Callback {
        fun onSaveImages(uriList: List<String>)

        fun onOpenWx()
    }

    private var dialog: AlertDialog? = null

    var scrollView: HorizontalScrollView? = null

    /** Setting the images shows the sheet for them. */
    var images: List<MaterialImage> = emptyList()
        set(value) {
            field = value
            show()
        }

    private fun show() {
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.dialog_share_multi_image)
            .setPositiveButton(R.string.dialog_save_images) { _, _ ->
                callback.onSaveImages(images.mapNotNull { it.picListUrl })
            }
            .setNegativeButton(R.string.dialog_open_wx) { _, _ -> callback.onOpenWx() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
