/*
 * A Runnable that, when run, hands one general ad and its web activity to
 * NavigationHelper.openJump.
 */
package cn.rensatix.app

import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class AdsClickRunnable(private val ad: GeneralAdsBean, private val activity: CommonWebActivity) :
    Runnable {
    override fun run() {
        NavigationHelper.openJump(activity, ad)
    }

}
