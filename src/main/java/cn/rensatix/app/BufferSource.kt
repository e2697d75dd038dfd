/*
 * Contract for a closeable source that reads bytes into an okio Buffer and exposes its own
 * Timeout.
 */
package cn.rensatix.app
import okio.Buffer
import okio.Timeout

import java.io.Closeable
import java.io.IOException

interface BufferSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long
    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
