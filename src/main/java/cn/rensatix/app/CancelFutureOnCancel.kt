/*
 * Adapts a Future to a cancellation handler: invoke ignores the cause and only cancels, and
 * toString names the wrapped future.
 */
package cn.rensatix.app

import java.util.concurrent.Future

/**
 * 取消 Future，mayInterruptIfRunning 为 false
 * */
class CancelFutureOnCancel(private val future: Future<*>) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }

    public override fun toString(): String {
        return "CancelFutureOnCancel[" + future + "]"
    }
}
