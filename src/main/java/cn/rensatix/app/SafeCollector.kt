package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

/**
 * Collector wrapper that records any exception thrown downstream in a shared reference, then
 * rethrows it, so the caller can see what failed.
 */
class SafeCollector<T>(
  private val downstream: FlowCollector<T>,
  private val context: Ref.ObjectRef<Throwable?>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    try {
      downstream.emit(value)
    } catch (e: Throwable) {
      context.element = e
      throw e
    }
  }
}
