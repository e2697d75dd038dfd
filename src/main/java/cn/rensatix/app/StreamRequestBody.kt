/*
 * Sends the given ByteString as an OkHttp request body, declaring its size as the content length
 * along with the supplied, possibly null, media type.
 */
package cn.rensatix.app

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import cn.rensatix.app.ByteString

class StreamRequestBody(
    @JvmField val source: ByteString,
    @JvmField val mediaType: MediaType?
) : RequestBody() {

    override fun contentLength(): Long {
        return source.size.toLong()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(source)
    }

}
