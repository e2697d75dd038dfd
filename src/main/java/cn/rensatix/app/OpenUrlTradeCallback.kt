/*
 * Logs both outcomes of a trade opened by URL through Logger.d and takes no other action; success
 * logs the result object.
 */
package cn.rensatix.app

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult

class OpenUrlTradeCallback : AlibcTradeCallback {
    override fun onFailure(code: Int, msg: String?) {
        Logger.d("openByUrl--> code=$code, msg=$msg")
    }

    override fun onTradeSuccess(result: AlibcTradeResult?) {
        Logger.d("openByUrl--> code=$result")
    }

}
