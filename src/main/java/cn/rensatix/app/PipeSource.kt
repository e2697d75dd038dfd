package cn.rensatix.app

import okio.Buffer
import okio.Timeout

/**
 * Lets the caller read data written to a pipe's sink.
 */
internal class PipeSource(private val pipe: Pipe) : BufferSource {
    private val timeout = Timeout()

    override fun read(sink: Buffer, byteCount: Long): Long {
        synchronized(pipe.buffer) {
            check(!pipe.sourceClosed) { "closed" }
            // This is a loop rather than a single check, because a wakeup can arrive while the
            // buffer is still empty.
            while (pipe.buffer.size == 0L) {
                // -1 is returned only after the buffer is drained and the sink is closed.
                if (pipe.sinkClosed) return -1L // Sink is exhausted and closed.
                timeout.waitUntilNotified(pipe.buffer)
            }

            // This may return fewer than byteCount bytes.
            val result = pipe.buffer.read(sink, byteCount)
            (pipe.buffer as Object).notifyAll() // Notify the sink that it can resume writing.

            return result
        }
    }

    override fun timeout() = timeout

    override fun close() {
        synchronized(pipe.buffer) {
            pipe.sourceClosed = true
            (pipe.buffer as Object).notifyAll() // Notify the sink that the source is closed.
        }
    }
}
