/*
 * Handles a pick in the share bottom sheet by comparing the clicked item's text with the share
 * string resources. The sheet is dismissed in every case, including a null or unmatched text.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.CircleSubFragment
import cn.cymenia.domin.bean.circle.MaterialItem
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ShareSheetListener(
    @JvmField val fragment: CircleSubFragment,
    @JvmField val item: MaterialItem
) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(sheet: QMUIBottomSheet, itemView: View?, position: Int, text: String?) {
        when (text) {
            // Single-image sharing switches to sharing a link when the material is a video.
            fragment.getString(R.string.dialog_share_single_image) -> {
                if (MaterialItemUtils.isVideo(item)) {
                    fragment.shareLink(item)
                } else {
                    fragment.shareSingleImage(item)
                }
            }
            fragment.getString(R.string.dialog_share_multi_image) -> {
                fragment.requestSharePermission(item)
            }
        }
        sheet.dismiss()
    }
}
