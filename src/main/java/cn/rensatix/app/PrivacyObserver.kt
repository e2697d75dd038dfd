package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** The app's links arrived after a tap on the settings' privacy row: opens the privacy page. */
class PrivacyObserver(private val activity: SettingActivity) : Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        CommonWebActivity.start(activity, ViewUtils.nullToEmpty(bean?.privacyProtocol), false)
    }
}
