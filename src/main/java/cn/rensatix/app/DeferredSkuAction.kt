/*
 * Zero-argument function that, when invoked, emits the stored payload and callback through the
 * dispatcher, reading the model's state at invocation time rather than at construction.
 */
package cn.rensatix.app

class DeferredSkuAction<in S, I>(
    private val model: TaskScope<S, I>,
    private val dispatcher: FlowOperator<S, I>,
    private val payload: I,
    private val callback: CoroutineBlock<S>
) : Function0<Unit> {

    override fun invoke() {
        dispatcher.emitTo(model.getState(), payload, callback)
    }
}
