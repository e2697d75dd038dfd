/*
 * A no-arg task that, when invoked, hands the source's state and the callback to the sink's
 * collectWith.
 */
package cn.rensatix.app

class StateCollectTask(private val source: TaskScope,
                       private val sink: Collectable,
                       private val callback: (Any) -> Unit):
    () -> Unit{

    /**
     * 开始
     */
    override fun invoke() {
        collectState()
    }

    /**
     * 开始收集
     */
    private fun collectState() {
        sink.collectWith(source.state, callback)
    }


}
