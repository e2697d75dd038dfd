package cn.rensatix.app

import kotlin.jvm.internal.Ref

suspend fun fetchAllCoroutine(
    element: Any?,
    index: Int,
    responses: Array<Boolean?>,
    remaining: Ref.IntRef,
    callback: suspend (Any?) -> Unit
) {
    // A non-null element goes to callback and leaves responses and remaining unchanged.
    if (element == null) {
        // A null element sets this index's flag and lowers the remaining count
        responses[index] = true
        --remaining.element
    } else {
        callback(element)
    }
}
