/*
 * Combines the send and receive channel interfaces and holds the capacity constants. UNLIMITED is
 * Int.MAX_VALUE and RENDEZVOUS is 0. CONFLATED, BUFFERED and OPTIONAL are negative, so they serve
 * as markers rather than as buffer sizes.
 */
package cn.rensatix.app

import kotlinx.coroutines.channels.ReceiveChannel

interface ChannelOptions<E> : SendChannel<E>, ReceiveChannel<E> {
    companion object {
        const val UNLIMITED = Int.MAX_VALUE
        const val RENDEZVOUS = 0
        const val CONFLATED = -1
        const val BUFFERED = -2
        const val OPTIONAL = -3
        const val DEFAULT_BUFFER_PROPERTY_NAME = "kotlinx.coroutines.channels.defaultBuffer"

        // 默认缓冲区大小可由系统属性覆盖，默认 64，取值范围 1..Int.MAX_VALUE - 1
        val defaultBufferCapacity = systemProp(DEFAULT_BUFFER_PROPERTY_NAME, 64, 1, Int.MAX_VALUE - 1)
    }
}
