/*
 * Top-level wrappers that each forward one call and return its result unchanged. They apply a
 * connection spec to a TLS socket, render or parse a cookie, add header lines to a builder, and
 * look a request up in a cache.
 */
package cn.rensatix.app
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

import javax.net.ssl.SSLSocket

fun applyConnectionSpec(connectionSpec: ConnectionSpec, sslSocket: SSLSocket, isFallback: Boolean) {
    connectionSpec.config(sslSocket, isFallback)
}

fun cookieToString(cookie: Cookie, forObsoleteRfc2965: Boolean): String =
    cookie.toString(forObsoleteRfc2965)

fun addHeaderLine(builder: Headers.Builder, line: String): Headers.Builder =
    builder.addLine(line)

fun addHeader(builder: Headers.Builder, name: String, value: String): Headers.Builder =
    builder.add(name, value)

fun newCookie(nowMillis: Long, url: HttpUrl, setCookie: String): Cookie? =
    Cookie.parse(nowMillis, url, setCookie)

fun getCachedResponse(cache: Cache, request: Request): Response? =
    cache.get(request)
