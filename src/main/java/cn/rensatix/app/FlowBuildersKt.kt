/*
 * Flow operator wrappers. The catch variants delegate to CatchingFlow; transformSuspend,
 * transformAll and transformFlowUnsafe wrap the source in their own flow classes; and
 * transformFlow builds a flow that runs the transform for each collected value. catchAndEmit runs
 * a handler for a cause and rethrows any failure from that handler.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.flow

@Deprecated(
    "binary compatibility with a version w/o FlowCollector receiver",
    level = DeprecationLevel.HIDDEN
)
fun <T> Flow<T>.catchFlowCompat(
    handler: suspend (Throwable?) -> Unit
): Flow<T> = catchFlow { handler(it) }

@ExperimentalApi
fun <T> Flow<T>.catchFlow(
    handler: suspend FlowCollector2<T>.(Throwable?) -> Unit
): Flow<T> = CatchingFlow(this, handler)

suspend fun <T> FlowCollector2<T>.catchAndEmit(
    handler: suspend FlowCollector2<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        handler(cause)
    } catch (e: Throwable) {
        // Attaches the original cause to the handler's exception as suppressed, skipping this when
        // the handler rethrew the same instance.
        if (cause != null && cause !== e)
            e.addSuppressed(cause)
        throw e
    }
}

@ExperimentalApi
fun <T> Flow<T>.transformSuspend(
    transform: suspend FlowCollector2<T>.() -> Unit
): Flow<T> = SuspendTransformFlow(this, transform)

fun <T, R> Flow<T>.transformFlow(
    @BuilderInference transform: suspend FlowCollector2<R>.(value: T) -> Unit
): Flow<R> = flow {
    collect { value -> transform(value) }
}

@ExperimentalApi
fun <T> Flow<T>.transformAll(
    transform: suspend FlowCollector2<T>.() -> Unit
): Flow<T> = TransformAllFlow(this, transform)

fun <T, R> Flow<T>.transformFlowUnsafe(
    @BuilderInference transform: suspend FlowCollector2<R>.(value: T) -> Unit
): Flow<R> = UnsafeTransformFlow(this, transform)
