/*
 * Callback that cancels the held job whenever it is invoked, ignoring the cause.
 */
package cn.rensatix.app

internal class CancelJobOnError(
    private val job: Cancellable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel()
    }

}
