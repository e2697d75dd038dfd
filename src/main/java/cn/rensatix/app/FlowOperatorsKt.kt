/*
 * Top-level operator functions that each wrap the given upstream flow and its lambda in a
 * dedicated Flow class and return that wrapper, so chained operators nest wrappers.
 */
package cn.rensatix.app

fun <T> filter(flow: Flow<T>, predicate: suspend (T) -> Boolean): Flow<T> = FilterFlow(flow, predicate)

fun <T> filterNot(flow: Flow<T>, predicate: suspend (T) -> Boolean): Flow<T> = FilterNotFlow(flow, predicate)

fun <T, R> transform(flow: Flow<T>, mapper: suspend (T) -> R): Flow<R> = TransformFlow(flow, mapper)

fun <T, R> transformLatest(flow: Flow<T>, mapper: suspend (T) -> R): Flow<R> = TransformLatestFlow(flow, mapper)

fun <T> onEach(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = OnEachFlow(flow, action)

/**
 * The operation takes the accumulator of type R first and the upstream value second.
 */
@PreviewApi
fun <T, R> scan(flow: Flow<T>, initial: R, @VersionedApi operation: suspend (R, T) -> R): Flow<R> =
		ScanFlow(flow, initial, operation)

@PreviewApi
fun <T> reduce(flow: Flow<T>, operation: suspend (T, T) -> T): Flow<T> = ReduceFlow(flow, operation)

// Keeps only the values of the reified type.
@Suppress("UNCHECKED_CAST")
inline fun <reified R> notImplemented(flow: Flow<*>): Flow<R> = filter(flow) { it is R } as Flow<R>

fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = DistinctUntilChangedFlow(flow)

/**
 * The returned flow emits IndexedValue items, which pair each value with its index.
 */
fun <T> withIndex(flow: Flow<T>): Flow<IndexedValue<T>> = IndexedFlow(flow)
