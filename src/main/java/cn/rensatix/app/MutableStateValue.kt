/*
 * Narrows ValueFlow's value to a writable property, so holders can also set it.
 */
package cn.rensatix.app

interface MutableStateValue< T > : ValueFlow<T> {
   override var value: T
}
