/*
 * Decides flow retries. With retries 3, attempt 2 retries if the predicate agrees, and attempt 3
 * stops.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class RetryPredicateCoroutine(
    @JvmField val retries: Int,
    @JvmField val predicate: (Throwable) -> Boolean
) {
    // 谓词允许且尝试次数未达上限时才继续重试
    suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable, attempt: Long): Boolean {
        return predicate(cause) && attempt < retries
    }
}
