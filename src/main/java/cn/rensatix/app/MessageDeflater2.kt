/*
 * Inflates raw DEFLATE data in place in an okio Buffer, reusing one Inflater across calls. Callers
 * must call close to release it.
 */
package cn.rensatix.app
import okio.Buffer
import okio.InflaterSource

import java.io.Closeable
import java.util.zip.Inflater

class MessageDeflater2(
    val noContextTakeover: Boolean
) : Closeable {
    val deflatedBytes = Buffer()
    /**
     * The value true makes this a raw inflater that expects no zlib header or checksum.
     */
    val inflater = Inflater(true)
    val inflaterSource = InflaterSource(
        deflatedBytes, inflater
    )

    /**
     * The caller's buffer is drained into deflatedBytes and then refilled with the inflated
     * output.
     */
    fun deflate(buffer: Buffer) {
        // Requires that no bytes remain from a previous call.
        require(deflatedBytes.size == 0L)

        if (noContextTakeover) inflater.reset()
        deflatedBytes.writeAll(buffer)
        // Append the 00 00 ff ff block trailer
        deflatedBytes.writeInt(0xffff)

        // bytesRead counts across all calls, so the target is the past total plus the bytes queued
        // now. The loop reads until the inflater has consumed every queued byte, including the
        // trailer.
        val totalBytesToRead = inflater.bytesRead + deflatedBytes.size
        do {
            inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}
