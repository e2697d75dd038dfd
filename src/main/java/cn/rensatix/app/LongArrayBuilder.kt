/*
 * Stores longs with add into a fixed array of initialCapacity; toArray copies them into a new
 * array sized by build().
 */
package cn.rensatix.app

internal class LongArrayBuilder(initialCapacity: Int) : PrimitiveArrayBuilder<LongArray>(initialCapacity) {
    private val array = LongArray(initialCapacity)

    override fun getSize(array: LongArray): Int = array.size

    fun toArray(): LongArray = copyElements(array, LongArray(build()))

    fun add(value: Long) {
        array[position++] = value
    }
}
