/*
 * Gives readers access to a single nullable data value of type T.
 */
package cn.rensatix.app

interface DataHolder<T> {
    val data: T?
}
