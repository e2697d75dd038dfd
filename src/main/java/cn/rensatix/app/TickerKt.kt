/*
 * ticker checks its delays, then starts a producer on GlobalScope with an unconfined dispatcher
 * plus the given context. runPeriodic waits a full delay after every send; runFixedRate keeps
 * sends on a fixed time grid.
 */
package cn.rensatix.app
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates a channel that receives [Unit] every [delayMillis], starting after [initialDelayMillis].
 */
fun ticker(
    delayMillis: Long,
    initialDelayMillis: Long = delayMillis,
    context: CoroutineContext = EmptyCoroutineContext,
    mode: TickerMode = TickerMode.FIXED_PERIOD
): Deferred2<Unit> {
    // A negative delay throws IllegalArgumentException before any producer starts.
    require(delayMillis >= 0) { "Expected non-negative delay, but has $delayMillis ms" }
    require(initialDelayMillis >= 0) { "Expected non-negative initial delay, but has $initialDelayMillis ms" }
    return produce(
        GlobalScope,
        Dispatchers.unconfined().plus(context),
        0,
        TickerProducer(mode, delayMillis, initialDelayMillis, null)
    )
}

internal suspend fun runPeriodic(
    delayMillis: Long,
    initialDelayMillis: Long,
    channel: SendChannel<Unit>
) {
    delay(initialDelayMillis)
    while (true) {
        channel.send(Unit)
        // The gap is counted from when send returns, so time suspended in send adds to each
        // period.
        delay(delayMillis)
    }
}

internal suspend fun runFixedRate(
    delayMillis: Long,
    initialDelayMillis: Long,
    channel: SendChannel<Unit>
) {
    // nextTime holds the planned send time in nanoseconds, from timeSource when set, otherwise
    // System.nanoTime.
    var nextTime = (timeSource?.nanoTime() ?: System.nanoTime()) + delayToNanos(initialDelayMillis)
    delay(initialDelayMillis)
    val delayBase = delayToNanos(delayMillis)
    nextTime += delayBase

    channel.send(Unit)
    while (true) {
        val currentTime = timeSource?.nanoTime() ?: System.nanoTime()

        val toDelay: Long = when (val timeToNextTime = (nextTime - currentTime).coerceAtLeast(0L)) {
            // if event is delayed
            // predict nearest happen time
            0L -> if (delayBase != 0L) {
                // With delayBase 100 ms and a tick 250 ms late, mod is 50, so it waits 50 ms;
                // missed ticks are skipped, not sent in a burst.
                val delayDiff = currentTime - nextTime
                val mod = delayDiff % delayBase
                val predictTime = currentTime + (delayBase - mod)
                delayNanosToMillis(predictTime - currentTime).also { toDelay ->
                    nextTime = predictTime
                }
            } else {
                delayNanosToMillis(timeToNextTime)
            }
            //future time
            else -> delayNanosToMillis(timeToNextTime)
        }

        delay(toDelay)
        nextTime += delayBase
        channel.send(Unit)
    }
}
