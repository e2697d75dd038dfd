/*
 * On click, gets share content from the helper and passes it to the helper's callback; null
 * content does nothing.
 */
package cn.rensatix.app

import android.view.View

class MarkClickListener(private val shareHelper: ShareHelper) : View.OnClickListener {
    override fun onClick(v: View?) {
        val shareContent = shareHelper.getShareContent()
        if (shareContent != null) {
            shareHelper.getCallback().onShare(shareContent)
        }
    }
}
