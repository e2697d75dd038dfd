package cn.rensatix.app

import androidx.lifecycle.LiveData
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** The app's links (register protocol, privacy policy), as the server's user/links gives them. */
class AppRepository private constructor() {
    companion object {
        val instance: AppRepository by lazy { AppRepository() }
    }

    fun getRegisterProtocol(): LiveData<HtmlLinkBean> = Analytics.instance.loginState
}
