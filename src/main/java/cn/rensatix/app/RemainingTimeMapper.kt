/*
 * Maps each emitted value to baseTime minus it; for example, baseTime 60 and input 5 give 55, and
 * inputs above baseTime give negative results.
 */
package cn.rensatix.app

import io.reactivex.functions.Function

class RemainingTimeMapper(private val baseTime: Long) : Function<Long, Long> {
    private fun remainingTime(it: Long): Long {
        return baseTime - it
    }

    @Override
    override fun apply(t: Long): Long {
        return remainingTime(t)
    }

}
