package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle

@InternalApiMark
interface Delay {
  /**
   * Suspends for [timeMillis]; returns at once when it is zero or less.
   */
  fun delay(timeMillis: Long, continuation: Continuation<in UnitValue>): Any? {
    if (timeMillis <= 0L) return UnitValue
    // Intercepted so that the resume after the delay goes through the caller's dispatcher.
    val cancellable = CancellableContinuationImpl<UnitValue>(ContinuationIntrinsics.intercepted(continuation), 1)
    cancellable.initCancellability()
    scheduleResumeAfterDelay(timeMillis, cancellable)
    val result = cancellable.getResult()
    // The debug probe is told only on a real suspension; an immediate result returns directly.
    if (result === CoroutineIntrinsics.suspendedMarker()) {
      DebugProbes.probeCoroutineSuspended(continuation)
    }
    return result
  }

  /**
   * Schedules resume of a specified [continuation] after a specified delay [timeMillis].
   */
  fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<in UnitValue>)

  /**
   * Schedules invocation of a specified [block] after a specified delay [timeMillis].
   */
  fun invokeOnTimeout(timeMillis: Long, block: Runnable): DisposableHandle =
      DefaultDelayProvider.defaultDelay().invokeOnTimeout(timeMillis, block)
}
