package cn.rensatix.app
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel

import java.util.concurrent.CancellationException

/** A send channel that can be cancelled and that exposes a channel to receive from. */
@ExperimentalCoroutinesApi
interface CancellableChannel<E> : SendChannel<E> {
  fun cancel(cause: CancellationException? = null)
  @Deprecated(
      message = "Binary compatibility only",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from source callers and kept only so already-compiled callers still link.
   */
  fun cancelWithCause(cause: Throwable? = null): Boolean
  val channel: ReceiveChannel<E>
}
