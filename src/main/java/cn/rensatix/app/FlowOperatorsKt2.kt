/*
 * Defines Flow operators that only build new flows. c and b are built on the transform-based a,
 * which wraps the transform and the source in omb. Flattening a flow of flows runs either in order
 * through Vhb or, when concurrency is above 1, through gmb, with defaultConcurrency as the upper
 * bound.
 */
package cn.rensatix.app

/**
 * 并发合并数据流时默认的并发数，可由系统属性 kotlinx.coroutines.flow.defaultConcurrency 配置，默认 16
 */
@Cab
val defaultConcurrency: Int = Unb.a("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)

/**
 * 对每个值调用 [transform]，并发出其结果
 */
@Bab
fun <T, R> Flow<T>.c(@GLa transform: suspend (T) -> R): Flow<R> =
    a(transform = { value -> a(transform(value)) })

/**
 * 合并多个数据流
 */
@Bab
fun <T> Iterable<Flow<T>>.a(): Flow<T> = qmb(this)

/**
 * 对每个值调用 [transform]，并发出其返回的数据流中的值
 */
@Bab
fun <T, R> Flow<T>.b(@GLa transform: suspend (T) -> Flow<R>): Flow<R> =
    a(transform = { value -> transform(value).collect(this) })

/**
 * 合并多个数据流
 */
@Bab
fun <T> merge(vararg flows: Flow<T>): Flow<T> = flows.asIterable().a()

/**
 * 以最多 [concurrency] 个并发收集内部数据流并合并，为 1 时按顺序收集
 */
@Cab
fun <T> Flow<Flow<T>>.a(concurrency: Int = defaultConcurrency): Flow<T> {
    // A zero or negative level throws IllegalArgumentException before any flow is built.
    require(concurrency > 0) { "Expected positive concurrency level, but had $concurrency" }
    // For example, concurrency 1 goes to the sequential Vhb path, and 16 goes to gmb with 16 as
    // its limit.
    return if (concurrency == 1) a() else gmb(this, concurrency)
}

/**
 * The transform runs with the collector as its receiver, so each input can emit zero or many
 * values; b relies on this by collecting the inner flow into it.
 */
@Bab
fun <T, R> Flow<T>.a(@GLa transform: suspend nfb<in R>.(T) -> Unit): Flow<R> = omb(transform, this)

/**
 * 把每个值映射为数据流，并按顺序收集
 */
@Cab
fun <T, R> Flow<T>.a(mapper: suspend (T) -> Flow<R>): Flow<R> = Phb(this, mapper).a()

/**
 * 把每个值映射为数据流，并以最多 [concurrency] 个并发合并
 */
@Cab
fun <T, R> Flow<T>.flatMapMerge(concurrency: Int = defaultConcurrency, transform: suspend (T) -> Flow<R>): Flow<R> =
    Thb(this, transform).a(concurrency)

/**
 * 按顺序收集内部数据流
 */
@Cab
fun <T> Flow<Flow<T>>.a(): Flow<T> = Vhb(this)
