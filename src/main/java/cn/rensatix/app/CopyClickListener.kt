package cn.rensatix.app

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils

/** Copies the recommended text of a goods to the clipboard. */
class CopyClickListener(private val text: CharSequence?) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClipboardUtils.copyText(text ?: "")
        "复制成功".showToast()
    }
}
