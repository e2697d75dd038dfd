/*
 * Observes a string resource and reacts to two of its states. On Success it opens the web page for
 * the data string and then closes the activity. On Loading it only closes the activity. Any other
 * value, null included, leaves the activity open.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.webview.CommonWebActivity

class CpsGoodsInterceptObserver2(
    @JvmField val activity: CpsGoodsInterceptActivity
) : Observer<Resource2<String>> {
    override fun onChanged(bw: Resource2<String>?) {
        if (bw is Resource2.Success) {
            CommonWebActivity.start(activity, bw.data)
            activity.dismissAndFinish()
        }
        if (bw is Resource2.Loading) {
            activity.dismissAndFinish()
        }
    }

}
