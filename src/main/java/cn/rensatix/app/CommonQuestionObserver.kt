/*
 * Opens the common-question page in a web activity when a link bean carrying one arrives.
 */
package cn.rensatix.app

import android.content.Context
import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/**
 * 带有上下文的观察者
 */
class CommonQuestionObserver<T>(
    private val context: Context
) : Observer<HtmlLinkBean> {
    override fun onChanged(t: HtmlLinkBean?) {
        // A null bean or a null commonQuestion does nothing.
        t?.commonQuestion?.let {
            CommonWebActivity.start(context, it)
        }
    }
}
