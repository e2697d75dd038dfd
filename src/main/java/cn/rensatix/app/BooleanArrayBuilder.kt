/*
 * Collects booleans into a fixed-size flags buffer by position, then copies them into one array
 * sized by the inherited totalSize.
 */
package cn.rensatix.app

class BooleanArrayBuilder(bufferSize: Int) : PrimitiveArrayBuilder<BooleanArray>(bufferSize) {
    @JvmField
    val flags = BooleanArray(bufferSize)

    override fun BooleanArray.getSize() = size

    fun toArray(): BooleanArray {
        return toArray(flags, BooleanArray(totalSize()))
    }

    fun append(value: Boolean) {
        flags[position++] = value
    }
}
