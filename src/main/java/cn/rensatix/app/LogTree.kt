package cn.rensatix.app

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/** A player callback that writes the player's events to the log (debug and info lines). */
open class LogTree : GSYSampleCallBack(), VideoAllCallBack {
    override fun onPrepared(url: String?, vararg objects: Any?) {
        i("prepared $url")
    }

    open fun d(message: String?, vararg args: Any) {
        Logger.d(format(message, args))
    }

    open fun i(message: String?, vararg args: Any) {
        Logger.i(format(message, args))
    }

    private fun format(message: String?, args: Array<out Any>): String =
        if (args.isEmpty()) message.orEmpty() else String.format(message.orEmpty(), *args)
}
