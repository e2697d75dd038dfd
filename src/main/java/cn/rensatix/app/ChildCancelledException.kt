package cn.rensatix.app

import java.util.concurrent.CancellationException

class ChildCancelledException : CancellationException("Child of the scoped flow was cancelled") {
    override fun fillInStackTrace(): Throwable {
        // The stack trace is only collected in debug mode
        if (CoroutineDebug.isEnabled()) return super.fillInStackTrace()
        // Skipping the stack walk keeps throwing this cheap outside debug mode.
        stackTrace = arrayOf()
        return this
    }
}
