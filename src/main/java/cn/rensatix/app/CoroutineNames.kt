package cn.rensatix.app

/**
 * The names under which the copied flow and channel code writes the served kotlinx.coroutines types,
 * joined to the real ones.
 */
typealias FlowCollector2<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias AsyncFlow<T> = kotlinx.coroutines.flow.Flow<T>
typealias Deferred2<E> = kotlinx.coroutines.channels.ReceiveChannel<E>
