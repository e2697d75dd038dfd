package cn.rensatix.app
import okio.Buffer
import okio.Source
import okio.Timeout

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A source that uses [java.util.zip.Inflater] to decompress data read
 * from another source.
 */
class InflatingSource(
    private val source: BufferedSource,
    private val inflater: Inflater,
) : Source {
    /**
     * Wraps a plain Source in a buffer so its segments can be handed to the inflater directly.
     */
    constructor(source: Source, inflater: Inflater) : this(source.buffer(), inflater)

    private var closed = false

    /**
     * When we call Inflater.setInput(), the inflater keeps our byte array until it needs input
     * again. This tracks how many bytes the inflater is currently holding on to.
     */
    private var inputRemaining = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            // Prepare the destination buffer to receive some data.
            val bytesInflated = readInflated(sink, byteCount)
            // Inflated bytes are returned at once, even if there are fewer than byteCount.
            if (bytesInflated > 0L) return bytesInflated
            // End of stream, or a dictionary request this source cannot answer, ends reading with
            // -1.
            if (inflater.finished() || inflater.needsDictionary() ) return -1

            // The inflater needs input from its source. This is a normal part of the flow.
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    @Throws(IOException::class)
    fun readInflated(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        // A zero byteCount returns 0 without touching the inflater or the sink.
        if (byteCount == 0L) return 0L

        try {
            val tail = sink.writableSegment(1)
            // Caps output at the tail segment's free space; with SIZE - limit = 192, at most 192
            // bytes are inflated even for a larger byteCount.
            val toRead = minOf(byteCount, Segment.SIZE - tail.limit).toInt()
            // Input must be set before inflate; an exhausted source is handled by read's loop.
            refill()

            val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)

            // Now that we've freed some inflater input, release it downstream.
            releaseConsumedInput()

            if (bytesInflated > 0) {
                // Bytes were written straight into the segment, so limit and sink size are both
                // advanced by hand.
                tail.limit += bytesInflated
                sink.size += bytesInflated
                return bytesInflated.toLong()
            }

            // A tail that already held data stays in the sink.
            if (tail.pos != tail.limit) return 0L

            // A segment taken empty and still empty is unlinked and returned to the pool.
            sink.head = tail.pop()
            SegmentPool.recycle(tail)
            return 0L
        } catch (e: DataFormatException) {
            // Corrupt compressed data surfaces as an IOException.
            throw IOException(e) // Catch any errors for corrupted compressed data.
        }
    }

    /**
     * Sets the inflater's input from the source.
     *
     * @return true if the inflater needs input but the source is exhausted.
     */
    @Throws(IOException::class)
    fun refill(): Boolean {
        // The inflater still holds unconsumed input, and calling setInput now would replace it.
        if (!inflater.needsInput()) return false

        // True means the inflater wants input but the source has none left.
        if (source.exhausted()) return true

        // Allocate bytes from the source's buffer directly. When we inflate we release from the
        // buffer directly too.
        val head = source.buffer.head!!
        // Only the head segment is offered; pos 100 and limit 600 hand over 500 bytes.
        inputRemaining = head.limit - head.pos
        inflater.setInput(head.data, head.pos, inputRemaining)
        return false
    }

    /**
     * When the inflater has processed compressed data, remove it from the buffer.
     */
    @Throws(IOException::class)
    private fun releaseConsumedInput() {
        // Nothing was handed over, so there is nothing to release.
        if (inputRemaining == 0) return
        // Bytes consumed since setInput; 500 handed over with 120 remaining means 380 are skipped
        // from the source.
        val toRelease = inputRemaining - inflater.remaining
        inputRemaining -= toRelease
        source.skip(toRelease.toLong())
    }

    override fun timeout(): Timeout {
        // Shares the upstream source's timeout.
        return source.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        // Closing twice is a no-op.
        if (closed) return
        // Releases the inflater's native resources before closing the upstream source.
        inflater.end()
        closed = true
        source.close()
    }
}
