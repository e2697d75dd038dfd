/*
 * Acts as a drop-while over a channel: leading elements are skipped while action returns true, and
 * the first element that fails it, plus every later element, is sent to scope.
 */
package cn.rensatix.app

class AsyncFilterCollector(
    private val source: Deferred2<Any?>,
    private val action: suspend (Any?) -> Boolean
) {

    /**
     * Must be assigned before run is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: SendChannel<Any?>

    suspend fun run() {
        // 循环遍历源（Deferred2），获取每个元素
        var currentElement: Any?
        for (element in source) {
            currentElement = element

            // 调用 action 进行判断
            if (!action(currentElement)) {
                // 如果不满足条件，将 currentElement 发送到 scope
                scope.send(currentElement)
                // break 跳出循环
                break
            }
        }

        // 如果循环完成或者跳出循环，将剩余的元素发送到 scope
        for (remainingElement in source) {
            scope.send(remainingElement)
        }
    }
}
