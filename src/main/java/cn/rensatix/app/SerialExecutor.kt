package cn.rensatix.app

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Executor that runs its tasks one at a time, in the order given, on pooled threads. */
class SerialExecutor(private val pool: Executor = Executors.newCachedThreadPool()) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(Runnable {
            try {
                command.run()
            } finally {
                scheduleNext()
            }
        })
        if (active == null) scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let { pool.execute(it) }
    }
}
