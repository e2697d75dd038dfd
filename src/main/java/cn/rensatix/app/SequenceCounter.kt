/*
 * Produces increasing long values that are safe across threads, using a field updater on a
 * volatile field.
 */
package cn.rensatix.app

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class SequenceCounter {
    @JvmField
    @Volatile
    var number = 1L

    companion object {
        @JvmField
        val NUMBER_UPDATER: AtomicLongFieldUpdater<SequenceCounter> =
            AtomicLongFieldUpdater.newUpdater(
                SequenceCounter::class.java,
                "number"
            )
    }

    operator fun next(): Long {
        return NUMBER_UPDATER.incrementAndGet(this)
    }
}
