package cn.rensatix.app

// Walks the ring buffer from its start index, wrapping around at its capacity.
class ArrayCircularIterator(private val array: RingBuffer) : AbstractIterator<Any?>() {
    private var index = array.startIndex
    private var remaining = array.size

    override fun computeNext() {
        if (remaining == 0) {
            done()
        } else {
            setNext(array.buffer[index])
            // With capacity 4, start 3 and size 3, slots 3, 0, 1 are read.
            index = (index + 1) % array.capacity
            remaining--
        }
    }
}
