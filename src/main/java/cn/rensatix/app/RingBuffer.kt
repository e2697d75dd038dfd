/*
 * FIFO queue over a circular array whose size stays a power of two, so indexes wrap by masking
 * with the size minus one.
 */
package cn.rensatix.app

/**
 * A simple ring buffer backed by array
 */
internal open class RingBuffer<T : Any> {
    private var elements: Array<Any?> = arrayOfNulls(16)
    private var head: Int = 0
    private var tail: Int = 0

    /**
     * Doubles the size of the backing array.
     */
    private fun grow() {
        val size = elements.size
        val newSize = size shl 1
        val newArray = arrayOfNulls<Any?>(newSize)
        elements.copyInto(newArray, 0, head, size)
        // Unrolls the ring into the new array. For example, with size 16 and head 5, slots 5..15
        // go to 0..10 and slots 0..4 go to 11..15, leaving head 0 and tail 16.
        elements.copyInto(newArray, size - head, 0, head)
        elements = newArray
        head = 0
        tail = size
    }

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // Equal indexes here mean the buffer is full, so growing at once keeps isEmpty correct.
        if (tail == head) grow()
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirst(): T? {
        if (isEmpty()) return null
        val result = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return result as T
    }

    fun isEmpty(): Boolean = head == tail

    fun clear() {
        head = 0
        tail = 0
        elements = arrayOfNulls(elements.size)
    }
}
