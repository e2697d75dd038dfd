/*
 * Exposes an okio Buffer as an OutputStream, so written bytes go straight into the buffer.
 */
package cn.rensatix.app

import okio.Buffer
import java.io.OutputStream

class SinkOutputStream2(private val sink: Buffer) : OutputStream() {
    override fun toString(): String = "$sink.outputStream()"

    override fun write(data: Int) {
        // writeByte keeps only the low 8 bits of data.
        sink.writeByte(data)
    }

    @Override
    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        sink.write(data, offset, byteCount)
    }

    /**
     * flush and close do nothing, so the buffer stays writable after close.
     */
    @Override
    override fun flush() {}

    @Override
    override fun close() {}
}
