/*
 * Auth listener that ignores start, completion and cancel callbacks. On error it only prints the
 * throwable's stack trace, when there is one.
 */
package cn.rensatix.app

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareAuthListener : UMAuthListener {
    override fun onStart(share_media: SHARE_MEDIA?) {}

    override fun onComplete(platform: SHARE_MEDIA?, action: Int, map: MutableMap<String, String>?) {}

    override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {}

    override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        throwable?.printStackTrace()
    }
}
