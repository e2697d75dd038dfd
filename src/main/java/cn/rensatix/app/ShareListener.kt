package cn.rensatix.app

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/** The test screen's share callback: shows the outcome as a toast. */
class ShareListener : UMShareListener {
    override fun onStart(media: SHARE_MEDIA) {}

    override fun onResult(media: SHARE_MEDIA) = toast(R.string.share_success)

    override fun onError(media: SHARE_MEDIA, throwable: Throwable) = throwable.message.toast()

    override fun onCancel(media: SHARE_MEDIA) {}
}
