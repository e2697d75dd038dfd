package cn.rensatix.app

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Hands the WeChat profile of a completed sign-in to the callback; a failed or cancelled sign-in says so in a toast.
 */
class WeChatUserInfoListener(private val callBack: (WeChatUserInfo) -> Unit) : UMAuthListener {
    override fun onStart(platform: SHARE_MEDIA?) {
    }

    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
        val info = data ?: return
        callBack(
            WeChatUserInfo(
                info["unionid"].orEmpty(), info["openid"].orEmpty(), info["name"].orEmpty(),
                info["iconurl"].orEmpty(), info["accessToken"].orEmpty()
            )
        )
    }

    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        t?.message?.showToast()
    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
    }
}
