/*
 * Collector that forwards a value only when its selected key differs from the last forwarded key,
 * kept in the shared state ref.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref

        /**
         * 一个 0-1-1-2-0-3-0 会变成 0-1-2-0-3-0
         * 只能针对 连续的 相同 的
         */
        class DistinctUntilChangedFlow<T>(
            private val downstream: ValueCollector<T>,
            private val state: Ref.ObjectRef<Any?>,
            private val owner: DistinctByFlow<T>
        ) : ValueCollector<T> {
            override suspend fun emit(value: T) {
                val key = owner.keySelector(value)
                val previousKey = state.element
                // NoValue.SYMBOL means nothing has passed yet, so the first value always goes
                // through; keys 1, 1, 2 forward the first and third.
                if (previousKey === NoValue.SYMBOL || previousKey != key) {
                    state.element = key
                    downstream.emit(value)
                }
            }
        }
