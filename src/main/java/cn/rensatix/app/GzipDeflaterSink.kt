package cn.rensatix.app
import okio.Buffer
import okio.Timeout

import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * A [RawSink] that gzip-compresses the data written to a delegate sink. You
 * must [close] this stream to write the gzip trailer.
 */
class GzipDeflaterSink(sink: RawSink) : RawSink {

    /** The deflater used to compress the body. */
    @get:JvmName("deflater")
    val deflater: Deflater

    /** Sink bytes are written to.  */
    private val sink: BufferingSink

    /** The deflater stream wraps the sink, and performs the compression.  */
    private val deflaterSink: DeflaterSink

    /** Checksum of the uncompressed data written to this sink.  */
    private val crc: CRC32

    private var closed = false

    /** Gzips sink into this.  */
    init {
        this.sink = BufferingSink(sink)
        // nowrap is true, so the deflater emits raw deflate data; the gzip header and trailer are
        // written here by hand.
        deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        this.deflaterSink = DeflaterSink(this.sink, deflater)
        this.crc = CRC32()

        // Write the 10-byte gzip header.
        val buffer = this.sink.buffer
        buffer.writeShort(0x1F8B)        // ID
        buffer.writeByte(0x08)           // Compression Method (CM) = Deflate
        buffer.writeByte(0x00)           // Flags (FLG)
        buffer.writeInt(0)               // Modification Time (MTIME)
        buffer.writeByte(0)              // Extra Flags (XFL)
        buffer.writeByte(0)              // Operating System (OS)
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        // Zero-byte writes return before updateCrc, which requires the source buffer to have a
        // head segment.
        if (byteCount == 0L) return

        // The CRC must be updated before deflaterSink consumes these bytes from source.
        updateCrc(source, byteCount)
        deflaterSink.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() = deflaterSink.flush()

    override fun timeout(): Timeout = sink.timeout()

    /** Writes the gzip trailer.  */
    @Throws(IOException::class)
    private fun writeFooter() {
        // Both trailer fields are little-endian, unlike the big-endian ID in the header.
        sink.writeIntLe(crc.value.toInt()) // CRC of original data
        // Gzip stores the input length modulo 2^32; toInt keeps the low 32 bits, so 5 GiB written
        // stores 1 GiB.
        sink.writeIntLe(deflater.bytesRead.toInt() /*unsigned*/) // Length of original data
    }

    /** Updates the CRC with the given bytes.  */
    private fun updateCrc(buffer: Buffer, byteCount: Long) {
        var byteCount = byteCount
        var head = buffer.head!!
        while (byteCount > 0) {
            // Segments are read in place without being consumed, so the deflater still receives
            // every byte.
            val segmentLength = Math.min(byteCount, (head.limit - head.pos).toLong()).toInt()
            crc.update(head.data, head.pos, segmentLength)
            byteCount -= segmentLength.toLong()
            head = head.next!!
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // Repeated close calls do nothing.
        if (closed) return

        // Finish deflating and write the trailer, then release the deflater and
        // close the sink; the first failure is rethrown once all steps have run.
        var thrown: Throwable? = null
        try {
            deflaterSink.finishDeflate()
            writeFooter()
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set even when a step failed, so a second close never writes the trailer again.
        closed = true

        if (thrown != null) throw thrown
    }

    @Deprecated(message = "moved to val", replaceWith = ReplaceWith(expression = "deflater"), level = DeprecationLevel.ERROR)
    @JvmName("-deprecated_deflater")
    fun getDeflaterDeprecated(): Deflater = deflater
}
