/*
 * Sends a file as an OkHttp request body, reporting the file's current size as its length and the
 * given media type.
 */
package cn.rensatix.app

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

class FileRequestBody(
    private val file: File,
    private val contentType: MediaType?
) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    @Override
    override fun writeTo(sink: BufferedSink) {
        // use closes the file source even if writing to the sink throws.
        file.source().use {
            sink.writeAll(it)
        }

    }
}
