package cn.rensatix.app

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Prices as text and exact price arithmetic. format rounds half up to scale decimals; with
 * trimZeros the trailing zeros are dropped ("12.50" shows "12.5"). Text that is not a number
 * counts as 0.
 */
object PriceFormatter {
    @JvmStatic
    val instance: PriceFormatter
        get() = this

    @JvmStatic
    val formatter: PriceFormatter
        get() = this

    private fun decimal(value: Any?): BigDecimal = when (value) {
        is BigDecimal -> value
        is Number -> BigDecimal(value.toString())
        else -> value?.toString()?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    @JvmStatic
    fun format(value: Any?, scale: Int = 2, trimZeros: Boolean = true): String {
        val rounded = decimal(value).setScale(scale, RoundingMode.HALF_UP)
        return if (trimZeros) rounded.stripTrailingZeros().toPlainString() else rounded.toPlainString()
    }

    @JvmStatic
    fun formatPrice(value: Any?, scale: Int, trimZeros: Boolean): String = format(value, scale, trimZeros)

    /** Two decimals, always shown: 3 shows "3.00". */
    @JvmStatic
    fun toPriceStrFixed(value: Any?): String = format(value, 2, false)

    fun multiply(a: Double, b: Double): Double = decimal(a).multiply(decimal(b)).toDouble()

    fun subtract(a: Double, b: Double): Double = decimal(a).subtract(decimal(b)).toDouble()

    /** a less b, never below 0. */
    fun subtractAmount(a: Double, b: Double): Double = subtract(a, b).coerceAtLeast(0.0)
}
