package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

/**
 * 把五个最新值交给 transform，并发射其结果
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, R> combineCoroutine(
    transform: suspend (T1, T2, T3, T4, T5) -> R
): suspend FlowCollector<R>.(Array<Any?>) -> Unit = { args ->
    emit(
        transform(
            args[0] as T1,
            args[1] as T2,
            args[2] as T3,
            args[3] as T4,
            args[4] as T5
        )
    )
}
