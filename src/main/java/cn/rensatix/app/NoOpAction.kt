/*
 * A shared no-argument function whose invoke does nothing.
 */
package cn.rensatix.app

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
