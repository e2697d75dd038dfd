package cn.rensatix.app

import java.util.concurrent.TimeUnit
import kotlin.time.AbstractLongTimeSource
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * A [TimeSource] implementation that allows changing its readings manually.
 */
@SinceKotlin("1.3")
@ExperimentalTime
class ManualTimeSource : AbstractLongTimeSource(TimeUnit.NANOSECONDS) {

    /**
     * Current reading in nanoseconds; read() returns it as is.
     */
    @JvmField
    var nanos: Long = 0

    /**
     * Advances the time reading of this source by a specified [duration].
     *
     * If the resulting time reading overflows [Long] measured in nanoseconds, then an [IllegalStateException]
     * is thrown.
     */
    fun advance(duration: Duration) {
        val durationInUnit = duration.toDouble(unit)
        val durationNs = durationInUnit.toLong()
        // A Double outside Long range converts to MIN_VALUE or MAX_VALUE, so those two values take
        // the Double path.
        if (durationNs != Long.MIN_VALUE && durationNs != Long.MAX_VALUE) {
            val newNanos = nanos + durationNs
            // Overflow only when both operands share a sign and the sum's sign differs; e.g.
            // MAX_VALUE + 1 turns negative.
            if ((durationNs xor nanos) >= 0 && (nanos xor newNanos) < 0)
                overflow(duration)
            nanos = newNanos
        } else {
            val endNanos = nanos + durationInUnit
            if (endNanos > Long.MAX_VALUE || endNanos < Long.MIN_VALUE)
                overflow(duration)
            nanos = endNanos.toLong()
        }
    }

    private fun overflow(duration: Duration): Nothing {
        throw IllegalStateException("TestTimeSource will overflow if its reading ${nanos}ns is advanced by $duration.")
    }

    public override fun read(): Long = nanos
}
