/*
 * Adapts an OutputStream to okio's Sink. write consumes exactly byteCount bytes from the source
 * Buffer segment by segment and checks the timeout before each chunk. flush and close go straight
 * to the stream.
 */
package cn.rensatix.app
import okio.Buffer
import okio.Sink
import okio.Timeout

import java.io.OutputStream

internal class OutputStreamSink(private val out: OutputStream, private val timeout: Timeout) :
    Sink {

    override fun timeout(): Timeout = timeout

    override fun write(source: Buffer, byteCount: Long) {

        // Rejects a byteCount larger than source.size before any byte moves.
        checkOffsetAndCount(source.size, 0, byteCount)

        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            source.head!!.run {
                // Copies the smaller of what remains and the head's unread bytes; for 10,000 bytes
                // over an 8,192-byte head, 8,192 go first, then 1,808.
                val toCopy = minOf(remaining, (limit - pos).toLong()).toInt()
                out.write(data, pos, toCopy)

                pos += toCopy
                remaining -= toCopy
                source.size -= toCopy.toLong()

                if (pos == limit) {
                    // A drained head is unlinked and recycled so the buffer's chain matches its
                    // reduced size.
                    source.head = pop()
                    SegmentPool.recycle(this)
                }
            }
        }
    }

    @Throws(java.io.IOException::class)
    override fun close() {
        out.close()
    }

    @Throws(java.io.IOException::class)
    override fun flush() {
        out.flush()
    }

    override fun toString() = "sink($out)"

}
