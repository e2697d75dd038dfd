package cn.rensatix.app

import kotlin.jvm.JvmInline

@JvmInline
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
value class UIntValue @PublishedApi internal constructor(@PublishedApi internal val data: Int) : Comparable<UIntValue> {

    /**
     * Returns the sum of this value and the specified [UByte] value.
     */
    @InlineOnly
    public inline operator fun plus(other: UByte): UIntValue = this.plus(UIntValue(other.toInt()))

    /**
     * Returns the sum of this value and the specified [UShort] value.
     */
    @InlineOnly
    public inline operator fun plus(other: UShort): UIntValue = this.plus(UIntValue(other.toInt()))

    /**
     * Returns the sum of this value and the specified other value.
     */
    @InlineOnly
    public inline operator fun plus(other: UIntValue): UIntValue = UIntValue(this.data + other.data)

    /**
     * Returns the sum of this value and the specified [ULong] value.
     */
    @InlineOnly
    public inline operator fun plus(other: ULong): ULong = this.toULong().plus(other)

    /**
     * Subtracts the specified [UByte] value from this value.
     */
    @InlineOnly
    public inline operator fun minus(other: UByte): UIntValue = this.minus(UIntValue(other.toInt()))

    /**
     * Subtracts the specified [UShort] value from this value.
     */
    @InlineOnly
    public inline operator fun minus(other: UShort): UIntValue = this.minus(UIntValue(other.toInt()))

    /**
     * Subtracts the specified other value from this value.
     */
    @InlineOnly
    public inline operator fun minus(other: UIntValue): UIntValue = UIntValue(this.data - other.data)

    /**
     * Subtracts the specified [ULong] value from this value.
     */
    @InlineOnly
    public inline operator fun minus(other: ULong): ULong = this.toULong().minus(other)

    /**
     * Multiplies this value by the specified [UByte] value.
     */
    @InlineOnly
    public inline operator fun times(other: UByte): UIntValue = this.times(UIntValue(other.toInt()))

    /**
     * Multiplies this value by the specified [UShort] value.
     */
    @InlineOnly
    public inline operator fun times(other: UShort): UIntValue = this.times(UIntValue(other.toInt()))

    /**
     * Multiplies this value by the other value.
     */
    @InlineOnly
    public inline operator fun times(other: UIntValue): UIntValue = UIntValue(this.data * other.data)

    /**
     * Multiplies this value by the specified [ULong] value.
     */
    @InlineOnly
    public inline operator fun times(other: ULong): ULong = this.toULong().times(other)

    /**
     * Divides this value by the specified [UByte] value.
     */
    @InlineOnly
    public inline operator fun div(other: UByte): UIntValue = this.div(UIntValue(other.toInt()))

    /**
     * Divides this value by the specified [UShort] value.
     */
    @InlineOnly
    public inline operator fun div(other: UShort): UIntValue = this.div(UIntValue(other.toInt()))

    /**
     * Divides this value by the other value.
     */
    @InlineOnly
    public inline operator fun div(other: UIntValue): UIntValue = uintDivide(this, other)

    /**
     * Divides this value by the specified [ULong] value.
     */
    @InlineOnly
    public inline operator fun div(other: ULong): ULong = this.toULong().div(other)

    /**
     * Calculates the remainder of dividing this value by the specified [UByte] value.
     */
    @InlineOnly
    public inline operator fun rem(other: UByte): UIntValue = this.rem(UIntValue(other.toInt()))

    /**
     * Calculates the remainder of dividing this value by the specified [UShort] value.
     */
    @InlineOnly
    public inline operator fun rem(other: UShort): UIntValue = this.rem(UIntValue(other.toInt()))

    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    @InlineOnly
    public inline operator fun rem(other: UIntValue): UIntValue = uintRemainder(this, other)

    /**
     * Calculates the remainder of dividing this value by the specified [ULong] value.
     */
    @InlineOnly
    public inline operator fun rem(other: ULong): ULong = this.toULong().rem(other)

    /**
     * Increments this value.
     */
    @InlineOnly
    public inline operator fun inc(): UIntValue = UIntValue(data.inc())

    /**
     * Decrements this value.
     */
    @InlineOnly
    public inline operator fun dec(): UIntValue = UIntValue(data.dec())

    /**
     * Creates a range from this value to the specified [other] value.
     */
    @InlineOnly
    public inline operator fun rangeTo(other: UIntValue): UIntValueRange = UIntValueRange(this, other)

    /** Shifts this value left by the [bitCount] number of bits. */
    @InlineOnly
    public inline infix fun shl(bitCount: Int): UIntValue = UIntValue(data shl bitCount)
    /** Shifts this value right by the [bitCount] number of bits, filling the leftmost bits with zeros. */
    @InlineOnly
    public inline infix fun shr(bitCount: Int): UIntValue = UIntValue(data ushr bitCount)

    /** Performs a bitwise AND operation between the two values. */
    @InlineOnly
    public inline infix fun and(other: UIntValue): UIntValue = UIntValue(this.data and other.data)
    /** Performs a bitwise OR operation between the two values. */
    @InlineOnly
    public inline infix fun or(other: UIntValue): UIntValue = UIntValue(this.data or other.data)
    /** Performs a bitwise XOR operation between the two values. */
    @InlineOnly
    public inline infix fun xor(other: UIntValue): UIntValue = UIntValue(this.data xor other.data)
    /** Inverts the bits in this value. */
    @InlineOnly
    public inline fun inv(): UIntValue = UIntValue(data.inv())

    /** Returns the lowest 8 bits of this value as a [Byte]. */
    @InlineOnly
    public inline fun toByte(): Byte = data.toByte()

    /** Returns the lowest 16 bits of this value as a [Short]. */
    @InlineOnly
    public inline fun toShort(): Short = data.toShort()

    /** Returns the bits of this value as a signed [Int]. */
    @InlineOnly
    public inline fun toInt(): Int = data

    /** Returns this value as a non-negative [Long]. */
    @InlineOnly
    public inline fun toLong(): Long = data.toLong() and 0xFFFF_FFFF

    /** Returns the lowest 8 bits of this value as a [UByte]. */
    @InlineOnly
    public inline fun toUByte(): UByte = data.toByte().toUByte()

    /** Returns the lowest 16 bits of this value as a [UShort]. */
    @InlineOnly
    public inline fun toUShort(): UShort = data.toShort().toUShort()

    /** Returns this value. */
    @InlineOnly
    public inline fun toUInt(): UIntValue = this

    /** Returns this value widened to a [ULong]. */
    @InlineOnly
    public inline fun toULong(): ULong = (data.toLong() and 0xFFFF_FFFF).toULong()

    /** Returns this value as a [Float]. */
    @InlineOnly
    public inline fun toFloat(): Float = this.toDouble().toFloat()

    /** Returns this value as a [Double]. */
    @InlineOnly
    public inline fun toDouble(): Double = uintToDouble(data)

    /**
     * Compares this value with the specified [UByte] value for order.
     */
    @InlineOnly
    public inline operator fun compareTo(other: UByte): Int = this.compareTo(UIntValue(other.toInt()))

    /**
     * Compares this value with the specified [UShort] value for order.
     */
    @InlineOnly
    public inline operator fun compareTo(other: UShort): Int = this.compareTo(UIntValue(other.toInt()))

    /**
     * Compares this value with the specified [ULong] value for order.
     */
    @InlineOnly
    public inline operator fun compareTo(other: ULong): Int = this.toULong().compareTo(other)

    /**
     * Compares this value with the specified value for order.
     * Returns zero if this value is equal to the specified other value, a negative number if it's less than other,
     * or a positive number if it's greater than other.
     */
    @InlineOnly
    public override inline operator fun compareTo(other: UIntValue): Int = uintCompare(this.data, other.data)

    /**
     * Printed through toLong, so raw -1 shows as 4294967295 and raw Int.MIN_VALUE as 2147483648.
     */
    override fun toString(): String = toLong().toString()

    /**
     * MIN_VALUE and MAX_VALUE are raw Int bits, not UIntValue instances: -1 is 0xFFFFFFFF, the
     * largest value, 4294967295. Compare them against toInt(), not toLong().
     */
    companion object {
        /** Raw bits of the smallest value. */
        public const val MIN_VALUE: Int = 0

        /** Raw bits of the largest value. */
        public const val MAX_VALUE: Int = -1

        /**
         * The number of bytes used to represent an instance of [UIntValue] in a binary form.
         */
        public const val SIZE_BYTES: Int = 4

        /**
         * The number of bits used to represent an instance of [UIntValue] in a binary form.
         */
        public const val SIZE_BITS: Int = 32
    }
}
