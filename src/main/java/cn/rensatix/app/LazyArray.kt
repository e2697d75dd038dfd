/*
 * Function that returns a new all-null array sized to source.values at the time of the call.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

class LazyArray(private val source: ArraySource) : () -> Array<Any?>,  Lambda<Array<Any?>>(0){
    override fun invoke(): Array<Any?> = arrayOfNulls(source.values.size)
}
