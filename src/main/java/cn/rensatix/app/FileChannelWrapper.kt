/*
 * Moves bytes between a FileChannel at a given file position and an okio Buffer, looping until the
 * whole count has been transferred.
 */
package cn.rensatix.app
import okio.Buffer

import java.io.IOException
import java.nio.channels.FileChannel

class FileChannelWrapper(private val channel: FileChannel) {

    @Throws(IOException::class)
    public fun transferToSink(position: Long, sink: Buffer, count: Long) {
        if (count < 0L) throw IndexOutOfBoundsException()
        var offset = position
        var remaining = count
        // A single transfer may move fewer bytes than asked, so each pass advances offset and
        // shrinks remaining by the amount actually moved.
        while (remaining > 0L) {
            val read = channel.transferTo(offset, remaining, sink)
            offset += read
            remaining -= read
        }
    }

    @Throws(IOException::class)
    public fun transferFromSource(position: Long, source: Buffer, count: Long) {
        // A count larger than the bytes buffered in source is rejected with
        // IndexOutOfBoundsException before any transfer.
        if (count < 0L || count > source.size) throw IndexOutOfBoundsException()
        var offset = position
        var remaining = count
        while (remaining > 0L) {
            val read = channel.transferFrom(source, offset, remaining)
            offset += read
            remaining -= read
        }
    }
}
