/*
 * Share callback that closes the share fragment on result, error or cancel, and on start schedules
 * a close six seconds later.
 */
package cn.rensatix.app

import cn.cymenia.app.features.share.EmptyShareFragment

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultListener(
    val fragment: EmptyShareFragment
) : UMShareListener {

    override fun onStart(media: SHARE_MEDIA?) {
        // Any exception while posting the timed close is swallowed, so the share start itself
        // proceeds.
        try {
            fragment.mShareLayout.postDelayed({
                //6 秒后主动关闭
                fragment.dismissAllowingStateLoss()
            }, 6000)
        } catch (_: Exception) {
        }
    }

    override fun onResult(media: SHARE_MEDIA?) {
        // dismissAllowingStateLoss lets the fragment close even after its state has been saved.
        fragment.dismissAllowingStateLoss()
    }

    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
        fragment.dismissAllowingStateLoss()
    }

    override fun onCancel(media: SHARE_MEDIA?) {
        fragment.dismissAllowingStateLoss()
    }

}
