package cn.rensatix.app

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * fuse returns a Fusable, so a fused result can be fused again.
 */
public interface Fusable<out T> : Flow<T> {

   /**
    * Fuses adjacent operators given particular [context] parameters.
    * A [capacity] of -3 is the default.
    */
   public fun fuse(context: CoroutineContext = EmptyCoroutineContext, capacity: Int = -3): Fusable<T>
}
