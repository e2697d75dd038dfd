/*
 * Queue atomic operation whose prepare step checks that the owner's state is still the expected
 * value.
 */
package cn.rensatix.app

class ConditionalRemoveOp constructor(

    @kotlin.jvm.JvmField
    val node: QueueSandbox4,

    queue: QueueSandbox4,

    @kotlin.jvm.JvmField
    val owner: AtomicStateHolder,

    @kotlin.jvm.JvmField
    val expectedState: Any?

) : QueueSandbox4.AtomicOp(queue) {

    override fun prepare(affected: QueueSandbox4): Any? {

        // Identity check, so an equal but distinct state object counts as a mismatch.
        if (owner._state === expectedState) {

            return null

        }

        return CoroutineSupport.getConditionFalseMarker()

    }

}
