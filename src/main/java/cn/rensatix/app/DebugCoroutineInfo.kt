/*
 * Copies fields from a CoroutineDebugInfo when it is built. Note that name takes the source's
 * state and caller takes its context.
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

class DebugCoroutineInfo(
   source: CoroutineDebugInfo,
   val context: CoroutineContext
) {
   val caller = source.context

   val sequenceNumber = source.sequenceNumber

   val creationStackTrace = source.creationStackTrace

   val name = source.state

   val thread = source.ownerThread

   val lastObservedFrame = source.callerFrame

   /**
    * Sets the JVM getter name to lastObservedStackTrace instead of the default get-prefixed name.
    */
   @get:JvmName("lastObservedStackTrace")
   val lastObservedStackTrace = source.suspendStackTrace
}
