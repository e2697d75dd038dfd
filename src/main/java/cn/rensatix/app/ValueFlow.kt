/*
 * Marks a flow that also exposes its current value as a readable property.
 */
package cn.rensatix.app

@ExperimentalApi
interface ValueFlow<T> : Flow<T> {

    val value: T
}
