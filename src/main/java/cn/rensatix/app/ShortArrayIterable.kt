/*
 * Sequence over a ShortArray; each iterator() call starts fresh, so it can be walked more than
 * once.
 */
package cn.rensatix.app

class ShortArrayIterable(private val values: ShortArray) : Sequence<Short> {
    override fun iterator(): Iterator<Short> = values.iterator()
}
