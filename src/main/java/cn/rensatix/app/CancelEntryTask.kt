/*
 * Queue task that cancels one cache entry. It asks the store whether the entry's files can be
 * deleted, and if so writes a CANCEL record to the journal. It then removes the entry from the
 * cache's entries when deletion was allowed or st is set.
 */
package cn.rensatix.app
import java.io.File

import java.io.IOException

class CancelEntryTask(
    private val name2: String,
    private val readable: Boolean,
    name: String, daemon: Boolean, private val cache: RateLimiter,
    private val index: Int,
    val files: List<File>,
    private val st: Boolean
) : QueueTask(name, daemon) {
    override fun execute(): Long {
        val skip = cache.store.canDelete(index, files, st)
        try {
            if (skip) {
                cache.journal().write(index, CANCEL)
            }
            if (skip || st) {
                synchronized(cache) {
                    cache.entries.remove(index)
                }
            }
        } catch (ignore: IOException) {
        }
        return -1
    }
}
