package cn.rensatix.app

// Hands out a new iterator over the array on each call.
class BooleanArrayIterable(private val array: BooleanArray) : () -> BooleanIterator {
    /**
     * The array is not copied, so later writes show through new iterators.
     */
    override fun invoke(): BooleanIterator = array.iterator()
}
