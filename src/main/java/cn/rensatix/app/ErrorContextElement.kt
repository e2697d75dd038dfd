/*
 * A coroutine context element that carries a Throwable, keyed by its companion so that
 * context[ErrorContextElement] finds it.
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

class ErrorContextElement(@JvmField val cause: Throwable) : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*> = ErrorContextElement

    companion object Key : CoroutineContext.Key<ErrorContextElement>

}
