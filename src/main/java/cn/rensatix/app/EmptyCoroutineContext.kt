/*
 * Acts as the identity of coroutine contexts: lookups find nothing, fold returns the seed
 * untouched, adding another context yields that context, and removing a key changes nothing.
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

/**
 * An empty coroutine context.
 * 空的协程上下文
 */
@SinceKotlin("1.1")
internal object EmptyCoroutineContext : CoroutineContext {
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
