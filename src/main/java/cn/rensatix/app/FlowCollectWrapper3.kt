/*
 * Flow wrapper that collects upstream through an UpstreamCollector sharing a boolean flag, then
 * runs a trailing transform only if the flag is still true.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Collects [upstream]; if the flag is still set afterwards, runs [transform] on a safe collector.
 */
class FlowCollectWrapper3<T> constructor(

    val upstream: Flow<T>,

    val transform: suspend FlowCollector<T>.() -> Unit

) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {

        val isDownstream = Ref.BooleanRef()

        // The flag starts true; only UpstreamCollector gets this ref, so only it can clear the
        // flag and skip the transform.
        isDownstream.element = true

        val t = UpstreamCollector(collector, isDownstream)

        upstream.collect(t)

        if (!isDownstream.element) {

            return

        }

        val v = SafeCollector(collector, coroutineContext)

        try {

            transform(v)

        } finally {

            v.releaseIntercepted()

        }

    }

}
