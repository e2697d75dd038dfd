package cn.rensatix.app
import okhttp3.HttpUrl
import okhttp3.Request

import java.net.Proxy

object RequestLineFactory {
    /**
     * Returns true if the request line should carry the full URL instead of only the path,
     * which is the case for a plain (non-HTTPS) request sent through an HTTP proxy.
     */
    private fun useProxyForm(request: Request, type: Proxy.Type?): Boolean {
        return !request.isHttps && type == Proxy.Type.HTTP
    }

    fun buildRequestLine(request: Request, proxyType: Proxy.Type): String {
        val path = if (useProxyForm(request, proxyType)) request.url.toString() else buildRequestPath(request.url)
        return "${request.method} $path HTTP/1.1"
    }

    fun buildRequestPath(url: HttpUrl): String {
        val encodedPath = url.encodedPath
        val encodedQuery = url.encodedQuery
        // The query is appended only when non-null, so a present but empty query still adds a bare
        // '?'.
        return if (encodedQuery == null) encodedPath else "$encodedPath?$encodedQuery"
    }
}
