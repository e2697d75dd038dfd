/*
 * Collects the flow into the holder's collector and releases the holder even when collection
 * throws.
 */
package cn.rensatix.app

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectWithRelease(flow: Flow<Any?>, resource: ResourceHolder) {
    try {
        flow.collect(resource.collector)
    } finally {
        resource.holder.release()
    }
}
