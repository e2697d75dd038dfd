/*
 * LiveData observer that opens CommonWebActivity with the bean's service value, ignoring null
 * beans and null service values.
 */
package cn.rensatix.app

import android.content.Context
import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class HtmlLinkObserver<T>(private val context: Context) : Observer<HtmlLinkBean> {

    override fun onChanged(it: HtmlLinkBean?) {
        it?.run {
            service?.let {
                CommonWebActivity.start(context, it)
            }
        }
    }
}
