/*
 * Presents a LongArray as a read-only List<Long> view backed by the array itself, so later writes
 * to the array show through; every query delegates to LongArray's own functions.
 */
package cn.rensatix.app

import java.util.RandomAccess

fun LongArray.asList(): List<Long> {
    val thiz = this
    return object : AbstractList<Long>(), RandomAccess {
        override val size: Int get() = thiz.size
        override fun isEmpty(): Boolean = thiz.isEmpty()
        override fun contains(element: Long): Boolean = thiz.contains(element)
        override fun get(index: Int): Long = thiz[index]
        override fun indexOf(element: Long): Int = thiz.indexOf(element)
        override fun lastIndexOf(element: Long): Int = thiz.lastIndexOf(element)
    }
}
