/*
 * Shared result codes, two sentinel marker objects and a removed-node unwrapping helper, published
 * so public inline functions can reference them.
 */
package cn.rensatix.app

@PublishedApi
internal const val RESULT_OK       = 0

@PublishedApi
internal const val RESULT_PENDING  = 1

@PublishedApi
internal const val RESULT_FAILED   = 2

@PublishedApi
internal val CONDITION_FALSE_MARKER: Any = ValueHolder2("CONDITION_FALSE")

@PublishedApi
internal val LIST_EMPTY_MARKER: Any = ValueHolder2("LIST_EMPTY")

// 已标记移除的节点取其原节点，否则直接视为节点
@PublishedApi
internal fun asNode(value: Any): Item =
    (value as? RemovedItem)?.item ?: value as Item
