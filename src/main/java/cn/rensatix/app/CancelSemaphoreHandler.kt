/*
 * On cancellation, gives the stored number of permits back to the semaphore, whatever the cause.
 */
package cn.rensatix.app

class CancelSemaphoreHandler(
   val semaphore: CancellableSemaphore,
   val permits: Int
) : CancelHandler() {
   override fun invoke(cause: Throwable?) {
      semaphore.release(permits)
   }
   override fun toString(): String = "CancelSemaphoreAcquisitionHandler[$semaphore, $permits]"
}
