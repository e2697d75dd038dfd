/*
 * Coroutine context element that carries one mutable flag and is found by its companion Key.
 */
package cn.rensatix.app

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FlagContextElement : AbstractCoroutineContextElement(Key) {
    @JvmField
    var flag = false

    companion object Key : CoroutineContext.Key<FlagContextElement>
}
