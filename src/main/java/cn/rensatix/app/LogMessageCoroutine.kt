/*
 * Suspendable callable that logs the stored message through Logger.d when invoked.
 */
package cn.rensatix.app

class LogMessageCoroutine(val message: String) {
    suspend operator fun invoke() {
        Logger.d(message)
    }
}
