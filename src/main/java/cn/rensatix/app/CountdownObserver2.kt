/*
 * Relays a Long stream to an optional listener: values go to onTick, completion to onFinish, and
 * errors are only printed.
 */
package cn.rensatix.app

class CountdownObserver2(private val listener: CountdownListener?): BaseDisposableObserver<Long?>() {
    override fun onComplete() {
        listener?.onFinish()
    }

    override fun onError(t: Throwable) {
        t.printStackTrace()
    }

    override fun onNext(t: Long) {
        listener?.onTick(t)
    }

    fun cancel() {
        if (!isStopped()) {
           dispose()
        }
        // Reached whether or not disposal happened, so a cancel always reports a finish.
        listener?.onFinish()
    }
    interface CountdownListener {
        fun onTick(tick: Long?)
        fun onFinish()
    }
}
