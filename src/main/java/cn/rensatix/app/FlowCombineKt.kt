/*
 * Entry points for combining two to five AsyncFlows. Plain variants take a transform that returns
 * one R for each combination. The Transform variants take a lambda on a FlowCollector2 receiver,
 * which may emit any number of values. The transform variants wrap a combine coroutine object in
 * FlowBuilder.create, while most plain variants return a flow object directly. The Iterable
 * variants copy the flows into an array and forward to the vararg variants.
 */
package cn.rensatix.app

/**
 * Java callers see this as flowCombineTransform. It builds the same CombineCoroutine2 flow as
 * combineTransform below.
 */
@JvmName("flowCombineTransform")
fun <T1, T2, R> combineTransformFlows(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, transform: suspend FlowCollector2<R>.(T1, T2) -> Unit): AsyncFlow<R> =
    FlowBuilder.create(CombineCoroutine2(flow1, flow2, transform))

/**
 * The same signature has three routes: combine goes through FlowBuilder.combinePair, combineDirect
 * through FlowMerge.combineTwo, and combineFlows builds a CombinedFlow5.
 */
fun <T1, T2, R> combine(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, transform: suspend (T1, T2) -> R): AsyncFlow<R> =
    FlowBuilder.combinePair(flow1, flow2, transform)

fun <T1, T2, R> combineDirect(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, transform: suspend (T1, T2) -> R): AsyncFlow<R> =
    FlowMerge.combineTwo(flow1, flow2, transform)

/**
 * The two flows are passed in parameter order.
 */
fun <T1, T2, R> combineTransform(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, transform: suspend FlowCollector2<R>.(T1, T2) -> Unit): AsyncFlow<R> {
    return FlowBuilder.create(
        CombineCoroutine2(flow1, flow2, transform)
    )
}

@JvmName("flowCombine")
fun <T1, T2, R> combineFlows(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, transform: suspend (T1, T2) -> R): AsyncFlow<R> {
    return CombinedFlow5(flow1, flow2, transform)
}

/**
 * Three or more flows are put in an array in parameter order, so the transform receives the values
 * in that same order.
 */
fun <T1, T2, T3, R> combine3(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, flow3: AsyncFlow<T3>, transform: suspend (T1, T2, T3) -> R): AsyncFlow<R> {
    return CombinedFlow3(arrayOf(flow1, flow2, flow3), transform)
}

/**
 * The three-, four- and five-flow transform variants pass null as the coroutine object's second
 * constructor argument.
 */
fun <T1, T2, T3, R> combine3Transform(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, flow3: AsyncFlow<T3>, transform: suspend FlowCollector2<R>.(T1, T2, T3) -> Unit): AsyncFlow<R> {
    return FlowBuilder.create(
        CombineTransformCoroutine3(
            arrayOf(
                flow1, flow2, flow3
            ), null, transform
        )
    )
}

/**
 * combine4 returns an ArrayHolder and combine5 an ArraySource, each built straight from the flow
 * array and transform.
 */
fun <T1, T2, T3, T4, R> combine4(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, flow3: AsyncFlow<T3>, flow4: AsyncFlow<T4>, transform: suspend (T1, T2, T3, T4) -> R): AsyncFlow<R> {
    return ArrayHolder(arrayOf(flow1, flow2, flow3, flow4), transform)
}

fun <T1, T2, T3, T4, R> combine4Transform(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, flow3: AsyncFlow<T3>, flow4: AsyncFlow<T4>, transform: suspend FlowCollector2<R>.(T1, T2, T3, T4) -> Unit): AsyncFlow<R> {
    return FlowBuilder.create(
        CombineCoroutine(
            arrayOf(flow1, flow2, flow3, flow4), null,
            transform
        )
    )
}

fun <T1, T2, T3, T4, T5, R> combine5(flow1: AsyncFlow<T1>, flow2: AsyncFlow<T2>, flow3: AsyncFlow<T3>, flow4: AsyncFlow<T4>, flow5: AsyncFlow<T5>, transform: suspend (T1, T2, T3, T4, T5) -> R): AsyncFlow<R> {
    return ArraySource(arrayOf(flow1, flow2, flow3, flow4, flow5), transform)
}

fun <T1, T2, T3, T4, T5, R> combine5Transform(
    flow1: AsyncFlow<T1>,
    flow2: AsyncFlow<T2>,
    flow3: AsyncFlow<T3>,
    flow4: AsyncFlow<T4>,
    flow5: AsyncFlow<T5>,
    transform: suspend FlowCollector2<R>.(T1, T2, T3, T4, T5) -> Unit
): AsyncFlow<R> {
    return FlowBuilder.create(
        CombineTransformCoroutine5(
            arrayOf(flow1, flow2, flow3, flow4, flow5), null,
            transform
        )
    )
}

inline fun <reified T, R> combineArray(vararg flows: AsyncFlow<T>, crossinline transform: suspend FlowCollector2<R>.(Array<T>) -> Unit): AsyncFlow<R> {
    throw UnsupportedOperationException()
}

inline fun <reified T, R> combineIterable(flows: Iterable<AsyncFlow<T>>, crossinline transform: suspend (Array<T>) -> R): AsyncFlow<R> {
    // The reified T lets toTypedArray build an Array<AsyncFlow<T>>. toList walks the Iterable
    // once, so its order at this moment fixes the order of the values.
    val flowArray = flows.toList().toTypedArray()
    return combineArrayFlows(*flowArray, transform = transform)
}

inline fun <reified T, R> combineIterableTransform(flows: Iterable<AsyncFlow<T>>, crossinline transform: suspend FlowCollector2<R>.(Array<T>) -> Unit): AsyncFlow<R> {
    val flowArray = flows.toList().toTypedArray()
    return combineArray(*flowArray, transform = transform)
}

inline fun <reified T, R> combineArrayFlows(vararg flows: AsyncFlow<T>, crossinline transform: suspend (Array<T>) -> R): AsyncFlow<R> {
    throw UnsupportedOperationException()
}
