/*
 * Reads bytes from an InputStream straight into the tail segment of an okio Buffer, checking the
 * Timeout before each read. At end of stream it returns -1 and recycles an empty tail segment.
 */
package cn.rensatix.app
import okio.Buffer
import okio.Timeout

import java.io.IOException
import java.io.InputStream

class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : BufferSource {
    override fun read2(sink: Buffer, byteCount: Long): Long {
        // A zero request returns before the sign check, so only negative counts fail.
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1) // Prepare the segment to write.
            // Caps the copy at the space left in an 8192-byte segment; e.g. with limit 8000 and
            // byteCount 1000, at most 192 bytes are copied.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if(bytesRead == -1) {
                if (tail.pos == tail.limit) { // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1L
            }
            tail.limit += bytesRead
            // The segment limit and the buffer size advance by the same count, so the two stay
            // consistent.
            sink.setSize(sink.size() + bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (SourceBuffers.isIoFailure(e)) throw IOException(e)
            throw e
        }
    }

    override fun timeout(): Timeout = timeout

    override fun close() = input.close()

    override fun toString(): String = "source($input)"
}
