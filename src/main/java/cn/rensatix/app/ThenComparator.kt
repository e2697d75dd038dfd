/*
 * Orders by first and falls back to second only on a tie; e.g. length, then alphabetical order,
 * puts "ab" before "ba" before "abc".
 */
package cn.rensatix.app

internal class ThenComparator<T>(val first: Comparator<T>, val second: Comparator<T>) : Comparator<T> {

    public override fun compare(a: T, b: T): Int {
        val previousCompare = first.compare(a, b)
        return if (previousCompare != 0) previousCompare else second.compare(a, b)
    }
}
