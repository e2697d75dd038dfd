/*
 * Posts delayed tasks to the main looper through one Handler, held by a single lazily built
 * instance.
 */
package cn.rensatix.app

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Runs a task on the main thread after a delay.
 */
class TaskScheduler private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    fun schedule(task: Runnable, delay: Long, unit: TimeUnit) {
        // The delay is converted to milliseconds; for example, 2 with SECONDS posts after 2000 ms.
        handler.postDelayed(task, unit.toMillis(delay))
    }

    companion object {
        private val scheduler by lazy { TaskScheduler() }

        @JvmStatic
        fun getInstance(): TaskScheduler = scheduler
    }
}
