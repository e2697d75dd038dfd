/*
 * Wraps an mfb and calls b once the collection ends: with null after a normal finish, or with the
 * exception before that exception is rethrown.
 */
package cn.rensatix.app

import kotlin.coroutines.coroutineContext

class Rgb<T>(
    @JvmField val a : mfb<T>,
    @JvmField val b : suspend nfb<T>.(Throwable?) -> Unit,
) : mfb<T> {
    override suspend fun a(collector : nfb<T>) {
        try {
            a.a(collector)
        } catch (e : Throwable) {
            ehb.a(Xlb(e), b, e)
            throw e
        }
        ehb.a(Vmb(collector, coroutineContext), b, null)
    }
}
