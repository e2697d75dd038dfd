/*
 * Comparisons flip the sign bit so that signed order matches unsigned order; 32-bit division
 * widens to Long, while 64-bit division halves the dividend to stay in signed range and then
 * corrects once.
 */
package cn.rensatix.app

// 以 Int / Long 的位模式表示无符号数的运算

@PublishedApi
internal fun compareUInt(a: Int, b: Int): Int =
    (a xor Int.MIN_VALUE).compareTo(b xor Int.MIN_VALUE)


/**
 * Masking turns the bits into a non-negative Long, e.g. -1 becomes 4294967295; a zero divisor
 * throws ArithmeticException.
 */
@PublishedApi
internal fun div(dividend: Int, divisor: Int): Int =
    ((dividend.toLong() and 0xFFFF_FFFFL) / (divisor.toLong() and 0xFFFF_FFFFL)).toInt()

@PublishedApi
internal fun rem(dividend: Int, divisor: Int): Int =
    ((dividend.toLong() and 0xFFFF_FFFFL) % (divisor.toLong() and 0xFFFF_FFFFL)).toInt()

/**
 * NaN or values at or below 0 give 0, and values at or above 4294967295 give -1 (all bits set);
 * above Int.MAX_VALUE it subtracts that value first so toInt stays in range, and the addition then
 * wraps into the unsigned bit pattern.
 */
@PublishedApi
internal fun Double.toUInt(): Int {
    val double = this
    val intMaxValueAsDouble = Int.MAX_VALUE.toDouble() // 2147483647.0
    if (double.isNaN() || double <= uintToDouble(0)) return 0
    else if (double >= uintToDouble(-1)) return -1

    else if (double <= intMaxValueAsDouble) return double.toInt()

    else return (double - intMaxValueAsDouble).toInt() + Int.MAX_VALUE
}

@PublishedApi
internal fun div(dividend: Long, divisor: Long): Long {
    // A negative divisor is at least 2^63 unsigned, so the quotient can only be 0 or 1.
    if (divisor < 0L) {
        return if (compareULong(dividend, divisor) < 0) 0L else 1L
    }
    if (dividend >= 0L) return dividend / divisor

    // ushr 1 makes the dividend non-negative, and the doubled quotient falls short by at most one;
    // e.g. 2^64-1 over 10 gives 1844674407370955160 with remainder 15, so one more is added.
    val quotient = ((dividend ushr 1) / divisor) shl 1
    val remainder = dividend - quotient * divisor
    return quotient + if (compareULong(remainder, divisor) < 0) 0 else 1
}

@PublishedApi
internal fun rem(dividend: Long, divisor: Long): Long {
    if (divisor < 0L) {
        return if (compareULong(dividend, divisor) < 0) dividend else dividend - divisor
    }
    if (dividend >= 0L) return dividend % divisor

    val quotient = ((dividend ushr 1) / divisor) shl 1
    val remainder = dividend - quotient * divisor
    return remainder - if (compareULong(remainder, divisor) < 0) 0L else divisor
}

/**
 * The high 53 bits and the low 11 bits each convert to Double exactly, so rounding happens only in
 * the final sum.
 */
@PublishedApi
internal fun ulongToDouble(value: Long): Double {
    val msb = (value ushr 11).toDouble() * 2048.0
    val lsb = (value and 0x7FF).toDouble()
    return msb + lsb
}

@PublishedApi
internal fun Double.toULong(): Long {
    val double = this
    if (double.isNaN() || double <= ulongToDouble(0L)) return 0L
    else if (double >= ulongToDouble(-1L)) return -1L

    else if (double < Long.MAX_VALUE) return double.toLong() else return (double - Long.MAX_VALUE.toDouble()).toLong() + Long.MIN_VALUE
}

internal fun ulongToString(value: Long, radix: Int): String {
    val l = value
    if (l >= 0L) return l.toString(radix)

    // This is the same halving as div; the remainder stays below twice the radix, so one
    // adjustment leaves a single digit to append, e.g. -1 in base 10 prints 18446744073709551615.
    val quotient = ((l ushr 1) / radix) shl 1
    val rem = l - quotient * radix

    val (finalQuotient, finalRem) = if (rem >= radix) quotient + 1 to rem - radix
    else quotient to rem

    val q = finalQuotient.toString(radix)
    val r = finalRem.toString(radix)

    return q + r
}

internal fun ulongToString(value: Long): String = ulongToString(value, 10)

/**
 * The low 31 bits convert directly, and a set top bit adds 2^30 times 2.0, so -1 gives
 * 4294967295.0.
 */
@PublishedApi
internal fun uintToDouble(value: Int): Double = (value and Int.MAX_VALUE).toDouble() + (value ushr 31 shl 30).toDouble() * 2.0

@PublishedApi
internal fun compareULong(a: Long, b: Long): Int =
    (a xor Long.MIN_VALUE).compareTo(b xor Long.MIN_VALUE)
