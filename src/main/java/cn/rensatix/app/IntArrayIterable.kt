/*
 * Wraps an IntArray as a Sequence; every iteration restarts at the first element.
 */
package cn.rensatix.app

internal class IntArrayIterable(private val array: IntArray) : Sequence<Int> {
    override fun iterator(): Iterator<Int> = array.iterator()
}
