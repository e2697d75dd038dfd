/*
 * Sends lambdas and runnables either to a background queue or to the main thread. Lambdas are
 * first wrapped in ActionRunnable. executeSingle and both execute overloads share singleExecutor,
 * executeSerial uses SerialExecutor, and post goes through a main-looper Handler created on first
 * use.
 */
package cn.rensatix.app

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Background executors and the main-thread handler. */
object ThreadUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * It has one thread, so its tasks run one at a time in submission order.
     */
    val singleExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val serialExecutor = SerialExecutor()
    fun executeSingle(action: () -> Unit) {
        singleExecutor.execute(ActionRunnable(action))

    }

    fun executeSerial(action: () -> Unit) {
        serialExecutor.execute(ActionRunnable(action))
    }

    fun execute(runnable: Runnable) = singleExecutor.execute(runnable)

    fun execute(action: () -> Unit) = execute(ActionRunnable(action))

    fun post(action: () -> Unit) {
        mainHandler.post(ActionRunnable(action))
    }

    /** Runs at once on the main thread, else posts to it. */
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else post(action)
    }


}
