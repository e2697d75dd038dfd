/*
 * Share listener that reacts only to a finished share, with a success toast; start, cancel and
 * error do nothing.
 */
package cn.rensatix.app

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultListener3 : UMShareListener {

    override fun onResult(share_media: SHARE_MEDIA?) {

        // 弹出分享成功的弹窗
        showToastById(R.string.share_success)
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {

    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {

    }

    override fun onStart(share_media: SHARE_MEDIA?) {

    }

}
