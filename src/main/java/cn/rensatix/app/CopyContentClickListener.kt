/*
 * On click, copies the item's content, passed through ViewUtils.orEmpty even when the item is
 * null, to the clipboard and shows the copy_completed toast.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.domin.bean.circle.MaterialItem

class CopyContentClickListener(private val item: MaterialItem?) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClipboardHelper.copyText(ViewUtils.orEmpty(item?.content))
        showToastById(R.string.copy_completed)
    }
}
