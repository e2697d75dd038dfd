/*
 * Lazily yields the first sequence's elements not found in other; each iterator() call rebuilds
 * the exclusion collection and skips filtering when it is empty.
 */
package cn.rensatix.app

internal class ExcludingSequence<T>(private val sequence1: Sequence<T>, private val other: Iterable<T>) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        val otherCount = other.safeToConvertToSet()
        if (otherCount.isEmpty())
            return sequence1.iterator()
        return sequence1.filterNot { it in otherCount }.iterator()
    }
}
