/*
 * Queue task that hands one stream to the connection's stream listener. If the listener throws
 * IOException, the task logs the failure and closes the stream with PROTOCOL_ERROR, swallowing any
 * further IOException from that close.
 */
package cn.rensatix.app

import java.io.IOException

class Http2ListenerTask(
    val connectionName: String,
    val client: Boolean,
    name: String,
    daemon: Boolean,
    val stream: MultiplexedStream,
    val listener: RateLimiter.Reader,
    val errorStream: MultiplexedStream,
    val errorCode: Int,
    val headerBlock: List<*>,
    val inFinished: Boolean
) : QueueTask(name, daemon) {
    override fun execute(): Long {
        try {
            listener.connection.streamListener.onStream(stream)
        } catch (e: IOException) {
            LogPlatform.get().log("Http2Connection.Listener failure for ${listener.connection.connectionName}", 4, e)
            try {
                stream.close(StreamErrorCode.PROTOCOL_ERROR, e)
            } catch (ignored: IOException) {
            }

        }
        return -1
    }
}
