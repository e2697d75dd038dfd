/*
 * Answers each request from a cache, from the network, or from both through a conditional request,
 * and keeps the cache in step. intercept looks up a stored candidate and lets a strategy choose a
 * network request and a cache response, either of which may be null. Their combination picks one
 * of four exits: a synthetic 504, a cache-only response, a merged 304 result that updates the
 * stored entry, or a network response. A network response is either written through the cache or
 * causes the stored entry to be removed.
 */
package cn.rensatix.app
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

import java.io.IOException

class CacheInterceptor(val cache: Cache?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val call = chain.call()
        // Null when there is no cache or no stored entry for this request.
        val cacheCandidate = cache?.get(chain.request())

        // Passed to the strategy as the current time.
        val now = System.currentTimeMillis()

        // The branches below depend on which of networkRequest and cacheResponse are null.
        val strategy = CacheStrategy.Factory(now, chain.request(), cacheCandidate).compute()
        val networkRequest = strategy.networkRequest
        val cacheResponse = strategy.cacheResponse

        // Reports the chosen strategy to the cache before any of the return paths below.
        cache?.trackResponse(strategy)

        // Falls back to NONE when the call is not a RealCall, so the listener calls below need no
        // null checks.
        val listener: CallEventListener =
            (call as? RealCall)?.eventListener ?: CallEventListener.NONE

        // When the strategy rejects the stored candidate, no later path reads it, so its body is
        // closed here.
        cacheCandidate?.let {
            if (cacheResponse == null) {
                it.body?.closeQuietly()
            }
        }

        // If we're forbidden from using the network and the cache is insufficient, fail.
        if (networkRequest == null && cacheResponse == null) {
            // Nothing goes to the network on this path, so the sent time is -1 and the received
            // time is now.
            val response = Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(504)
                .message("Unsatisfiable Request (only-if-cached)")
                .body(EMPTY_RESPONSE)
                .sentRequestAtMillis(-1L)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
            listener.satisfactionFailure(call, response)
            return response
        }

        // If we don't need the network, we're done.
        if (networkRequest == null) {
            // This cannot be null, because the branch above returned when both values were null.
            val cacheResponse = cacheResponse!!
            // The returned response keeps its body, while the attached cacheResponse copy has its
            // body removed.
            val response = cacheResponse.newBuilder()
                .cacheResponse(stripBodyIfPresent(cacheResponse))
                .build()
            listener.cacheHit(call, response)
            return response
        }

        // Reports a conditional hit when a cached response exists; otherwise reports a miss, but
        // only when a cache is present.
        cacheResponse?.let {
            listener.cacheConditionalHit(call, it)
        } ?: cache?.apply { listener.cacheMiss(call) }

        var networkResponse: Response? = null
        try {
            networkResponse = chain.proceed(networkRequest)
        } finally {
            // If we're crashing on I/O or otherwise, don't leak the cache body.
            if (networkResponse == null) {
                cacheCandidate?.body?.closeQuietly()
            }
        }

        // If we have a cache response too, then we're doing a conditional get.
        if (cacheResponse != null) {
            // A 304 keeps the cached body but takes the merged headers and the network timestamps.
            if (networkResponse?.code == 304) {
                val response = cacheResponse.newBuilder()
                    .headers(mergeHeaders(cacheResponse.headers, networkResponse.headers))
                    .sentRequestAtMillis(networkResponse.sentRequestAtMillis)
                    .receivedResponseAtMillis(networkResponse.receivedResponseAtMillis)
                    .cacheResponse(stripBodyIfPresent(cacheResponse))
                    .networkResponse(stripBodyIfPresent(networkResponse))
                    .build()

                // The 304 body is closed because only its headers are used.
                networkResponse.body!!.close()

                // Update the cache after combining headers.
                cache!!.trackConditionalCacheHit()
                cache.update(cacheResponse, response)
                listener.cacheHit(call, response)
                return response
            } else {
                // For any other status, the cached body is discarded and the network response
                // wins.
                cacheResponse.body?.closeQuietly()
            }
        }

        // Safe here because proceed either returned or threw.
        val networkResponse2 = networkResponse!!
        val response = networkResponse2.newBuilder()
            .cacheResponse(stripBodyIfPresent(cacheResponse))
            .networkResponse(stripBodyIfPresent(networkResponse2))
            .build()
        if (cache != null) {
            // Stores the response only when it has a body and the strategy reports it as
            // cacheable.
            if (response.promisesBody() && CacheStrategy.isCacheable(response, networkRequest)) {
                val request = cache.put(response)
                // The wrapped body feeds the cache writer while the caller reads it.
                return wrapCacheBody(request, response).also {
                    cacheResponse?.apply { listener.cacheMiss(call) }
                }
            }

            // For methods that invalidate the cache, the stored entry is dropped, and a failed
            // write is ignored.
            if (HttpMethod.invalidatesCache(networkRequest.method)) {
                try {
                    cache.remove(networkRequest)
                } catch (ignored: IOException) {
                    // The cache cannot be written.
                }
            }
        }

        return response
    }

    companion object {
        /**
         * Returns a copy without a body, or the same object, including null, when there is no
         * body.
         */
        private fun stripBodyIfPresent(response: Response?): Response? {
            return if (response?.body != null) {
                response.newBuilder().body(null).build()
            } else {
                response
            }
        }

        /**
         * For example, if both sides carry Cache-Control, the cached value is dropped and the
         * network value is added, while a cached Content-Type is kept and the network's
         * Content-Type is skipped.
         */
        private fun mergeHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val result = Headers.Builder()
            for (index in 0 until cachedHeaders.size) {
                val fieldName = cachedHeaders.name(index)
                val value = cachedHeaders.value(index)
                // Warning values starting with "1" are removed from cached headers.
                if (fieldName.equals("Warning", ignoreCase = true) && value.startsWith("1")) {
                    continue
                }
                // A cached field is kept if it is a content field, if it is one of the eight names
                // listed below, or if the network lacks it.
                if (fieldName.isContentHeader() || !fieldName.isHopByHopHeader() || null == networkHeaders.get(
                        fieldName
                    )
                ) {
                    result.addLenient(fieldName, value)
                }
            }

            for (index in 0 until networkHeaders.size) {
                val fieldName = networkHeaders.name(index)
                // Network fields are added only when they are neither content fields nor among the
                // eight listed names.
                if (!fieldName.isContentHeader() && fieldName.isHopByHopHeader()) {
                    result.addLenient(fieldName, networkHeaders.value(index))
                }
            }

            return result.build()
        }

        /**
         * Returns true for any name outside the eight listed, compared case-insensitively; for
         * example, "ETag" gives true and "connection" gives false.
         */
        private fun String.isHopByHopHeader(): Boolean =
            !equals("Connection", ignoreCase = true)
                    && !equals("Keep-Alive", ignoreCase = true)
                    && !equals("Proxy-Authenticate", ignoreCase = true)
                    && !equals("Proxy-Authorization", ignoreCase = true)
                    && !equals("TE", ignoreCase = true)
                    && !equals("Trailers", ignoreCase = true)
                    && !equals("Transfer-Encoding", ignoreCase = true)
                    && !equals("Upgrade", ignoreCase = true)

        private fun String.isContentHeader(): Boolean =
            equals("Content-Length", ignoreCase = true)
                    || equals("Content-Encoding", ignoreCase = true)
                    || equals("Content-Type", ignoreCase = true)
    }

    @Throws(IOException::class)
    private fun wrapCacheBody(cacheRequest: CacheRequest?, response: Response): Response {
        // When there is no cache request, the response is returned unchanged.
        if (cacheRequest == null) return response

        val cacheBody = cacheRequest.body()
        val cacheRequestBody = CacheWritingSource(
            response.body!!.source(),
            cacheRequest,
            cacheBody.buffer()
        )

        // The new body keeps the original Content-Type and length but reads through the wrapping
        // source.
        return response.newBuilder()
            .body(
                RealResponseBody(
                    response.header("Content-Type"),
                    response.body!!.contentLength(),
                    cacheRequestBody.buffer()
                )
            )
            .build()
    }
}
