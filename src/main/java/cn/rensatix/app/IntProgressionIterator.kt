/*
 * Walks an unsigned Int progression from first to last by step, ordering the bounds with
 * compareUInt, and finishes after returning last.
 */
package cn.rensatix.app

import java.util.NoSuchElementException

@UnsignedType
@SinceKotlin("1.3")
class IntProgressionIterator(first: Int, last: Int, step: Int) : UnsignedIntIterator() {
    private val finalElement: Int
    private var hasNext: Boolean
    private val step: Int
    private var next: Int

    init {
        if (step > 0) {
            hasNext = compareUInt(first, last) <= 0
        } else {
            hasNext = compareUInt(first, last) >= 0
        }
        finalElement = last
        this.step = step
        // For an empty range next is set to last, so a stray nextInt reaches the final-element
        // check and throws NoSuchElementException.
        next = if (hasNext) first else last
    }

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun nextInt(): Int {
        val value: Int = next
        // Iteration ends only when next equals last exactly, so last must be first plus whole
        // steps; e.g. first 1, last 5, step 2 yields 1, 3, 5.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
