/*
 * Wraps an Enumeration as an Iterator whose hasNext and next call straight through to
 * hasMoreElements and nextElement.
 */
package cn.rensatix.app

import java.util.Enumeration

/**
 * Adapts this [Enumeration] to an [Iterator].
 */
fun <T> Enumeration<T>.iterator(): Iterator<T> =
    object : Iterator<T> {
        override fun next(): T {
            return this@iterator.nextElement()
        }

        override fun hasNext(): Boolean {
            return this@iterator.hasMoreElements()
        }
    }
