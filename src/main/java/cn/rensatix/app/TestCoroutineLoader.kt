/*
 * Builds two view-model flows at the same time, a countdown and a repeat merge, then combines them
 * and prints each pair until the combined flow ends.
 */
package cn.rensatix.app

import cn.cymenia.app.test.TestCoroutineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class TestCoroutineLoader(val model: TestCoroutineViewModel) {
    suspend fun load(rootScope: CoroutineScope) {
        with(rootScope) {
            // Both async blocks are children of rootScope, not of the caller, so they can run at
            // the same time.
            val aFlow = async {
                createCountdown()
            }
            val bFlow = async {
                repeatMerge()
            }
            // combine waits for one value from each flow, then emits again whenever either one
            // emits; for example, "a3" with t2 "b" gives "[a3, b]".
            aFlow.await().combine(bFlow.await()) { t1, t2 ->
                "[$t1, $t2]"
            }.map { it }.collectLatest { value ->
                println(value)
            }
        }
    }

    private fun CoroutineScope.createCountdown(): Flow<String> {
        return model.countDown(3) { second ->
            "a$second"
        }
    }

    private fun repeatMerge(): Flow<String> {
        return model.repeatMerge("b")
    }
}
