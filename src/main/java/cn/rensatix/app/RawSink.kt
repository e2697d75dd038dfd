/*
 * Interface for a byte sink that takes data from an okio Buffer, with flush, close and a timeout.
 */
package cn.rensatix.app
import okio.Buffer
import okio.Timeout

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface RawSink : Closeable, Flushable {
    @Throws(IOException::class)
    override fun close()

    fun timeout(): Timeout

    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()
}
