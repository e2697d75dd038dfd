/*
 * Singleton zero-argument callback whose invocation has no effect.
 */
package cn.rensatix.app

object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
