/*
 * Gives a reusable function value that does nothing when called.
 */
package cn.rensatix.app

object NoOpAction2 : () -> Unit {
    fun invokeNoOp() {} // 简单的无操作方法

    /**
     * Delegates, so callers may use either entry point.
     */
    override fun invoke() {
        invokeNoOp()
    }
}
