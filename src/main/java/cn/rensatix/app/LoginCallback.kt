package cn.rensatix.app

import android.app.Activity
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback

/**
 * Taobao sign-in before a Taobao page: on success the page is opened, on failure the reason is shown.
 */
class LoginCallback(
    private val opener: TaobaoOpener,
    private val activity: Activity,
    private val url: String
) : AlibcLoginCallback {
    override fun onSuccess(loginResult: Int, openId: String?, userNick: String?) {
        opener.openTaobaoPage(activity, url)
    }

    override fun onFailure(code: Int, msg: String?) {
        msg?.showToast()
    }
}
