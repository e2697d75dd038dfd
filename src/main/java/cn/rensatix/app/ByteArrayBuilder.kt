/*
 * Fills a buffer of the initial capacity byte by byte at ArrayBuilder's position; toByteArray
 * hands that buffer to toArray together with a new array of size() elements.
 */
package cn.rensatix.app

class ByteArrayBuilder(initialCapacity: Int) : ArrayBuilder<ByteArray>(initialCapacity) {
    val buffer: ByteArray = ByteArray(initialCapacity)

    override fun ByteArray.getSize(): Int {
        return size
    }

    fun toByteArray(): ByteArray {
        return toArray(buffer, ByteArray(size()))
    }

    fun append(b: Byte) {
        buffer[position++] = b
    }
}
