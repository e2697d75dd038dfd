/*
 * Queue task that writes one error code at the stored offset through writer; an IOException is
 * passed to RateLimiter.handleFailure instead of escaping.
 */
package cn.rensatix.app

import java.io.IOException

class FlushTask(
    val taskName: String,
    val append: Boolean,
    name: String,
    daemon: Boolean,
    val writer: RateLimiter,
    val offset: Int,
    val data: ErrorCode
) : QueueTask(name, daemon) {

    override fun execute(): Long {
        try {
            writer.writeErrorCode(offset, data)
        } catch (e: IOException) {
            RateLimiter.handleFailure(writer, e)
        }

        // -1L is returned whether or not the write failed.
        return -1L
    }

}
