/*
 * Exposes an already built buffered source as an OkHttp response body with a fixed content type
 * and length. A null type means no content type.
 */
package cn.rensatix.app

import okhttp3.MediaType
import okhttp3.ResponseBody

internal class ResponseBodyHolder(private val bufferedSource: BufferedSource, private val type: MediaType?, private val length: Long) : ResponseBody() {
    override fun contentLength(): Long = length
    override fun contentType() = type
    override fun source(): BufferedSource = bufferedSource

}
