package cn.rensatix.app
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

import java.io.Closeable
import java.io.IOException
import java.util.Random

class WebSocketWriter(
    private val isClient: Boolean,
    val sink: BufferedSink,
    val random: Random,
    private val perMessageDeflate: Boolean,
    private val noContextTakeover: Boolean,
    private val minimumDeflateSize: Long,
) : Closeable {
    /** The [sink]'s buffer. Frames are written here before the sink is flushed or emitted. */
    private val sinkBuffer: Buffer = sink.buffer

    /** Set once a close frame has been written; any later frame write fails. */
    private var closed = false

    /** The current in-flight message. */
    private val messageBuffer = Buffer()

    /**
     * This is an [MessageDeflater] that is used to compress the content of [messageBuffer] for sending.
     * It's only allocated if per-message deflate is in use.
     */
    private var messageDeflater: MessageDeflater? = null

    /** The mask key filled by [random], or null if this writer is a server. */
    private val maskKey: ByteArray? = if (isClient) ByteArray(4) else null

    /**
     * An [Buffer.UnsafeCursor] that can be used to mask [Buffer].
     * This is also null if this writer is a server.
     */
    private val maskCursor: Buffer.UnsafeCursor? = if (isClient) Buffer.UnsafeCursor() else null

    /**
     * Send a close frame with optional code and reason.
     *
     * @param code Status code, or `0`.
     * @param reason Reason for shutting down or `null`.
     */
    @Throws(IOException::class)
    fun writeClose(code: Int, reason: ByteString?) {
        // Payload stays empty only when code is 0 and reason is null. Otherwise the code fills the
        // first two bytes, then the reason follows.
        var payload = ByteString.EMPTY
        if (code != 0 || reason != null) {
            if (code != 0) WebSocketProtocol.validateCloseCode(code)
            val buffer = Buffer()
            buffer.writeShort(code)
            if (reason != null) {
                buffer.write(reason)
            }
            payload = buffer.readByteString()
        }

        // closed is set even if the write throws, so no frame can follow a close attempt.
        try {
            // 8: close control frame
            writeFrame(8, payload)
        } finally {
            closed = true
        }
    }

    /**
     * Writes a data message as a single frame, deflating it first when per-message deflate
     * is enabled and the message is large enough.
     */
    @Throws(IOException::class)
    fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
        var opcode = formatOpcode
        if (closed) throw IOException("closed")

        // Staged in messageBuffer so it can be deflated and masked before being copied to the
        // sink.
        messageBuffer.write(data)
        // 0x80: FIN flag
        var b0 = opcode or 0x80
        // Messages shorter than minimumDeflateSize go uncompressed. The deflater is created on
        // first use and then reused.
        if (perMessageDeflate && data.size >= minimumDeflateSize) {
            val deflater = messageDeflater
                ?: MessageDeflater(noContextTakeover).also { messageDeflater = it }
            deflater.deflate(messageBuffer)
            // 0x40: RSV1 flag, marks a compressed message
            b0 = b0 or 0x40
        }
        val flags = b0

        val messageSize = messageBuffer.size
        sinkBuffer.writeByte(flags)
        // 0x80: mask flag, set for client frames
        val maskBit = if (isClient) 0x80 else 0
        // Length encoding: 100 bytes is one length byte of 100; 300 bytes is 126 then two bytes;
        // 70000 bytes is 127 then eight bytes.
        when {
            messageSize <= 125L -> {
                sinkBuffer.writeByte(maskBit or messageSize.toInt())
            }
            messageSize <= 65535L -> {
                // 126: a 16-bit length follows
                sinkBuffer.writeByte(maskBit or 126)
                sinkBuffer.writeShort(messageSize.toInt())
            }
            else -> {
                // 127: a 64-bit length follows
                sinkBuffer.writeByte(maskBit or 127)
                sinkBuffer.writeLong(messageSize)
            }
        }

        // Client frames get a fresh random 4-byte key, written ahead of the payload. The payload
        // is then masked in messageBuffer.
        if (isClient) {
            val maskKey = maskKey!!
            random.nextBytes(maskKey)
            sinkBuffer.write(maskKey)

            // Empty messages have nothing to mask.
            if (messageSize > 0L) {
                val maskCursor = maskCursor!!
                messageBuffer.readAndWriteUnsafe(maskCursor)
                maskCursor.seek(0L)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        }

        sinkBuffer.write(messageBuffer, messageSize)
        sink.emit()
    }

    @Throws(IOException::class)
    override fun close() {
        // Releases only the deflater; the sink is left open.
        messageDeflater?.close()
    }

    @Throws(IOException::class)
    fun writePing(payload: ByteString) {
        // 9: ping control frame
        writeFrame(9, payload)
    }

    @Throws(IOException::class)
    fun writePong(payload: ByteString) {
        // 10: pong control frame
        writeFrame(10, payload)
    }

    @Throws(IOException::class)
    private fun writeFrame(opcode: Int, payload: ByteString) {
        if (closed) throw IOException("closed")

        val length = payload.size
        // Control frames carry at most 125 bytes, so the length always fits in the single length
        // byte.
        require(length <= 125L) { "Payload size must be less than or equal to 125" }

        // 0x80: FIN flag
        sinkBuffer.writeByte(0x80 or opcode)

        if (isClient) {
            // 0x80: mask flag
            sinkBuffer.writeByte(0x80 or length)

            val maskKey = this.maskKey!!
            random.nextBytes(maskKey)
            sinkBuffer.write(maskKey)

            if (length > 0L) {
                // start marks where the payload begins, so earlier bytes still buffered are not
                // masked.
                val start = sinkBuffer.size
                sinkBuffer.write(payload)

                sinkBuffer.readAndWriteUnsafe(maskCursor!!)
                maskCursor.seek(start)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        } else {
            sinkBuffer.writeByte(length)
            sinkBuffer.write(payload)
        }

        // Control frames are flushed at once; data messages are only emitted.
        sink.flush()
    }
}
