/*
 * Logs the success flag and message from a Umeng UTrack alias removal.
 */
package cn.rensatix.app

import com.umeng.message.UTrack

object AliasDeleteCallback : UTrack.ICallBack {
    override fun onMessage(isSuccess: Boolean, message: String) {
        Logger.d("删除友盟别名$isSuccess$message")
    }
}
