/*
 * Small concurrency helpers: a lock wrapper, collection factories, and a reflective switch that
 * turns on removal of cancelled tasks in a ScheduledThreadPoolExecutor. The reflected method is
 * looked up once, when the object is initialised, and reused on every call.
 */
package cn.rensatix.app

import java.lang.reflect.Method
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.locks.ReentrantLock

object ExecutorUtils {
  inline fun <T> withLock(lock: ReentrantLock, action: () -> T): T {
    lock.lock()
    try {
      return action()
    } finally {
      // Unlocking in finally means an exception from action never leaves the lock held.
      lock.unlock()
    }
  }
  val setRemoveOnCancelMethod: Method? = try {
    ScheduledThreadPoolExecutor::class.java
            .getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
  } catch (t: Throwable) {
    // Any lookup failure leaves the method null, which makes tryEnableRemoveOnCancel return false.
    null
  }
  fun <E> newCopyOnWriteList(): MutableList<E> = CopyOnWriteArrayList<E>()
  fun <E> newIdentitySet(expectedMaxSize: Int): Set<E> {
    val identityHashMap: IdentityHashMap<E, Boolean> = IdentityHashMap<E, Boolean>(expectedMaxSize)
    // Membership uses reference identity, so two equal but distinct objects are both kept.
    val set = Collections.newSetFromMap(identityHashMap)
    return set
  }
  fun tryEnableRemoveOnCancel(executor: Executor): Boolean {
    try {
      val scheduledThreadPoolExecutor = executor as? ScheduledThreadPoolExecutor
      if (scheduledThreadPoolExecutor != null && setRemoveOnCancelMethod != null) {
        setRemoveOnCancelMethod.invoke(scheduledThreadPoolExecutor, true)
        return true
      }
    } catch (ignored: Throwable) {
    }
    return false
  }
}
