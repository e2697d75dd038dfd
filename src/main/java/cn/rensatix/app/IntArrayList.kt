/*
 * Wraps a UIntValueArray in a read-only, random-access List view that reads the array on every
 * call, so later writes to the array show through.
 */
package cn.rensatix.app

import java.util.RandomAccess

fun UIntValueArray.asList(): List<UIntValue> {
    val thiz = this
    return object : AbstractList<UIntValue>(), RandomAccess {
        override val size: Int get() = thiz.size
        override fun isEmpty(): Boolean = thiz.isEmpty()
        override fun contains(element: UIntValue): Boolean = thiz.contains(element)
        override fun get(index: Int): UIntValue = thiz[index]
        /**
         * The search runs over the array's storage using the element's raw Int bits from toInt;
         * lastIndexOf below does the same.
         */
        override fun indexOf(element: UIntValue): Int = thiz.storage.indexOf(element.toInt())
        override fun lastIndexOf(element: UIntValue): Int = thiz.storage.lastIndexOf(element.toInt())
    }
}
