/*
 * A Continuation with an empty context whose resumeWith discards every result, failures included.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object Rmb : Continuation<Any> {
    override val context : CoroutineContext = EmptyCoroutineContext

    override fun resumeWith(result : Result<Any>) {
        // Nothing
    }
}
