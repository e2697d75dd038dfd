package cn.rensatix.app

import io.reactivex.functions.Function

/** Turns the ticks 0, 1, 2 ... into the seconds left of a countdown from total. */
class CountDownSingleMapper(private val total: Long) : Function<Long, Long> {
    override fun apply(tick: Long): Long = total - tick
}
