/*
 * Adapts a RealSink to java.io.OutputStream: bytes go into the sink's buffer and complete segments
 * are passed on.
 */
package cn.rensatix.app

import java.io.IOException
import java.io.OutputStream

class SinkOutputStream(val sink: RealSink) : OutputStream() {

    override fun close() = sink.close()

    /**
     * Flushing after close is silently skipped, while writing after close throws.
     */
    override fun flush() {
        if (!sink.closed) sink.flush()
    }

    override fun toString(): String = "${sink}.outputStream()"

    override fun write(data: Int) {
        if (sink.closed) throw IOException("closed")
        sink.buffer.writeByte(data)
        // Only whole segments are emitted here, so a partial tail waits in the buffer until flush
        // or close.
        sink.emitCompleteSegments()
    }

    override fun write(
        data: ByteArray,
        offset: Int,
        byteCount: Int
    ) {
        if (sink.closed) throw IOException("closed")
        sink.buffer.write(data, offset, byteCount)
        sink.emitCompleteSegments()
    }
}
