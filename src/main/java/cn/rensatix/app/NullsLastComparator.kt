/*
 * Comparator that puts nulls after all non-null values and hands other pairs to the wrapped
 * comparator; for example, compare(null, x) returns 1.
 */
package cn.rensatix.app

public class NullsLastComparator<T : Any>(private val comparator: Comparator<T>) : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        return when {
            o1 === o2 -> 0
            o1 == null -> 1
            o2 == null -> -1
            else -> comparator.compare(o1, o2)
        }
    }
}
