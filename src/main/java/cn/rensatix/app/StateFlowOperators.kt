/*
 * Marks conflate, distinctUntilChanged and flowOn on ValueFlow as errors. The ERROR-level
 * deprecation makes the compiler reject every call and offer the receiver itself as the
 * replacement, since the messages say these operators have no effect there. Each body only returns
 * FlowBuilder.unsupported().
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "Applying conflate operator to StateFlow has no effect. " +
            "See StateFlow documentation on Operator Fusion.",
    replaceWith = ReplaceWith("this")
)
public fun <T> ValueFlow<T>.conflate(): Flow<T> = FlowBuilder.unsupported()

@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "Applying distinctUntilChanged operator to StateFlow has no effect. " +
            "See StateFlow documentation on Operator Fusion.",
    replaceWith = ReplaceWith("this")
)
public fun <T> ValueFlow<T>.distinctUntilChanged(): Flow<T> = FlowBuilder.unsupported()

@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "Applying flowOn operator to StateFlow has no effect. " +
            "See StateFlow documentation on Operator Fusion.",
    replaceWith = ReplaceWith("this")
)
public fun <T> ValueFlow<T>.flowOn(context: CoroutineContext): Flow<T> = FlowBuilder.unsupported()
