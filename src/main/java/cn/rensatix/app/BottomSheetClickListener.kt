/*
 * Handles taps in a share bottom sheet for one MaterialItem, choosing what to do by comparing the
 * tapped row's tag with string resources. Single share sends a link for videos and an image
 * otherwise. Multi share rejects picture lists with no type-1 entries, and otherwise requests
 * write-storage permission and continues in PermissionResultCallback. The sheet is dismissed
 * afterwards, except on the rejected multi-share path, which returns first.
 */
package cn.rensatix.app

import android.Manifest
import android.view.View
import cn.cymenia.app.navigation.circle.CircleContentListActivity
import cn.cymenia.domin.bean.circle.MaterialItem
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class BottomSheetClickListener constructor(val activity: CircleContentListActivity, val item: MaterialItem) :
    QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        if (tag == activity.getString(R.string.dialog_share_single_image)) {
            if (MaterialItemUtils.isVideo(item)) {
                activity.showShareLink(item)
            } else {
                activity.showShareImage(item)
            }
        } else if (tag == activity.getString(R.string.dialog_share_multi_image)) {
            val picList = item.picList
            // A null picList skips this check and goes straight to the permission request.
            if (picList != null) {
                val imageItems = picList.filter {
                    it.picOrVideoType == 1
                }
                // Nothing but videos selected: multi-share is only possible for images
                if (imageItems.isEmpty()) {
                    showToastById(R.string.dialog_sharing_multiple_videos_is_not_supported_at_this_time)
                    return
                }
            }
            activity.requestPermissionsFor(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionResultCallback(this)
            )
        }
        dialog!!.dismiss()
    }
}
