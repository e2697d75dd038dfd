package cn.rensatix.app
import okio.Buffer
import okio.ByteString

import java.io.Closeable
import java.util.zip.Deflater

/**
 * A deflater for messages. This takes care of details such as context takeover and stripping
 * trailing bytes.
 */
internal class MessageDeflater(
        /**
         * When true, every message is compressed using a fresh context.
         */
        internal val noContextTakeover: Boolean
) : Closeable {
    internal val deflatedBytes = Buffer()
    internal val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink = DeflaterSink(deflatedBytes, deflater)

    fun deflate(buffer: Buffer) {
        // deflatedBytes must be empty on entry. Each call moves its contents into the caller's
        // buffer at the end.
        require(deflatedBytes.size == 0L)

        // Reset the deflater when we don't have a memory between subsequent messages.
        if (noContextTakeover) {
            // Without context takeover, the reset keeps this message from referring to data from
            // earlier messages.
            deflater.reset()
        }

        // Compress the message using DEFLATE.
        deflaterSink.write(buffer, buffer.size)
        // The flush forces all pending compressed output into deflatedBytes before its tail is
        // checked.
        deflaterSink.flush()

        // Strip off the trailing 4-byte block - if it's there.
        if (deflatedBytes.endsWith(ColorDefaults.getDefaultColor())) {
            // For example, 20 compressed bytes ending in the 4-byte suffix are cut to 16.
            val adjustedLength = deflatedBytes.size - 4L
            deflatedBytes.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(adjustedLength)
            }
        } else {
            deflatedBytes.writeByte(0)
        }

        buffer.write(deflatedBytes, deflatedBytes.size)
    }

    override fun close() {
        deflaterSink.close()
    }

    private fun Buffer.endsWith(suffix: ByteString): Boolean {
        // The comparison starts at size minus the suffix length. That offset is negative when the
        // buffer is shorter than the suffix.
        return rangeEquals(size - suffix.size, suffix)
    }
}
