/*
 * Forwarding source whose reads first ask timeout.take how many bytes may be read, then read at
 * most that many from the delegate.
 */
package cn.rensatix.app
import okio.Buffer

import java.io.InterruptedIOException

class TimeoutSource(
    val timeout: Throttler,
    val buffer: BufferSource,
    delegate: BufferSource
) : ForwardingSource(delegate) {

    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            super.read(sink, timeout.take(byteCount))
        } catch (e: InterruptedException) {
            // The interrupt flag is restored before the error is converted to
            // InterruptedIOException, so the read fails as an IO error while the thread still
            // reports the interrupt.
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }
}
