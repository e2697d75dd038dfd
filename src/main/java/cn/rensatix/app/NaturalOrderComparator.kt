/*
 * Orders comparables by their own compareTo; reversed returns oQa.a cast to this comparator type
 * instead of wrapping this one.
 */
package cn.rensatix.app

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = oQa.a as Comparator<Comparable<Any>>
}
