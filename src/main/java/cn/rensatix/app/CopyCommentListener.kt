package cn.rensatix.app

import android.view.View
import cn.cymenia.domin.bean.circle.MaterialItem

/** Copies a material item's bottom comment to the clipboard. */
class CopyCommentListener(private val item: MaterialItem?) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClipboardHelper.copyText(ViewUtils.orEmpty(item?.bottomComment))
        showToastById(R.string.copy_completed)
    }
}
