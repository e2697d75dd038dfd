/*
 * Queue task whose execution hands the current System.nanoTime() to clock.runAt and returns its
 * result.
 */
package cn.rensatix.app

class NanoTimeSource(private val clock: TimedWork, name: String): QueueTask(name) {
    override fun execute(): Long = clock.runAt(System.nanoTime())
}
