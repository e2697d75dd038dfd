/*
 * Declares a listener for the stages of an HTTP call: DNS lookup, proxy selection, connecting,
 * request and response, and cache outcomes. Every hook is an open method with an empty body. A
 * subclass overrides only the events it cares about. A Factory builds one listener per Call, and
 * NONE is a shared default instance.
 */
package cn.rensatix.app
import okhttp3.Call
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * The class is abstract, so it needs a subclass or the NONE instance.
 */
abstract class CallEventListener {
    /**
     * Hooks return Unit and do nothing by default, so any subset can be overridden without
     * breaking the rest.
     */
    open fun callStart(call: Call): Unit {}

    open fun cacheFailed(call: Call, ioe: IOException): Unit {}

    open fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ): Unit {}

    open fun secureConnectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?): Unit {}

    open fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ): Unit {}

    /**
     * The same ConnectionStreams type is passed to the acquired and released hooks, which lets a
     * subclass pair them.
     */
    open fun connectionAcquired(call: Call, connection: ConnectionStreams): Unit {}

    open fun dnsStart(call: Call, domainName: String): Unit {}

    open fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>): Unit {}

    open fun secureConnectEnd(call: Call, handshake: Handshake?): Unit {}

    open fun proxySelectStart(call: Call, url: HttpUrl): Unit {}

    open fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>): Unit {}

    open fun requestHeadersStart(call: Call, request: Request): Unit {}

    /**
     * byteCount is a Long, so bodies larger than Int.MAX_VALUE bytes still report a correct size.
     */
    open fun requestBodyEnd(call: Call, byteCount: Long): Unit {}

    open fun cacheHit(call: Call, cachedResponse: Response): Unit {}

    open fun callEnd(call: Call): Unit {}

    open fun responseFailed(call: Call, ioe: IOException): Unit {}

    open fun connectionReleased(call: Call, connection: ConnectionStreams): Unit {}

    open fun responseBodyEnd(call: Call, byteCount: Long): Unit {}

    open fun responseHeadersEnd(call: Call, response: Response): Unit {}

    open fun responseHeadersStart(call: Call): Unit {}

    open fun requestFailed(call: Call, ioe: IOException): Unit {}

    open fun conditionalCacheHit(call: Call, response: Response): Unit {}

    open fun requestHeadersEnd(call: Call): Unit {}

    open fun cacheConditionalMiss(call: Call, response: Response): Unit {}

    open fun requestBodyStart(call: Call): Unit {}

    open fun responseBodyStart(call: Call): Unit {}

    open fun callRetried(call: Call): Unit {}

    open fun connectionHeld(call: Call): Unit {}

    open fun callCanceled(call: Call): Unit {}

    companion object {
        @JvmField
        val NONE: CallEventListener =
            NoOpCallEventListener()
    }

    interface Factory {
        /**
         * Receives the Call, so each call can get its own listener holding that call's state.
         */
        fun create(call: Call): CallEventListener
    }
}
