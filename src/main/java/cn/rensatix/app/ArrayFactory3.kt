/*
 * Creates a new all-null array sized to owner.flows on every invoke call.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

internal class ArrayFactory3(private val owner: CombineFlow) : Lambda<Array<Any?>>(0), Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls<Any?>(owner.flows.size)
    }
}
