/*
 * A gfb whose b runs the stored suspend block, with the collector as receiver.
 */
package cn.rensatix.app

internal class Rlb<T>(
    @JvmField val a : suspend nfb<T>.() -> Unit,
) : gfb<T>() {
    override suspend fun b(collector : nfb<T>) = a.invoke(collector)
}
