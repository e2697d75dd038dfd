/*
 * Sorts Entry items by ascending info.sequence; any element of another type throws
 * ClassCastException.
 */
package cn.rensatix.app

import java.util.Comparator

class LongFieldComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as SequencedRegistry.Entry).info.sequence,
        (b as SequencedRegistry.Entry).info.sequence
    )
}
