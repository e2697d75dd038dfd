/*
 * Queue task that holds the cache's lock while it trims the JournalDiskCache to size and rebuilds
 * the journal when one is required. Failures are recorded in flags on the cache instead of being
 * thrown.
 */
package cn.rensatix.app

import java.io.IOException

class DiskCacheCleanupTask(val cache: JournalDiskCache, name: String) : QueueTask(name) {

    override fun execute(): Long {
        synchronized(cache) {
            if (!cache.initialized || cache.isClosed()) {
                return -1
            }
            try {
                cache.trimToSize()
            } catch (ignored: IOException) {
                cache.mostRecentTrimFailed = true
            }

            try {
                if (cache.journalRebuildRequired()) {
                    cache.rebuildJournal()
                    cache.redundantOpCount = 0
                }
            } catch (e: IOException) {
                cache.mostRecentRebuildFailed = true
                // After a failed rebuild, journal writes go to a blackhole sink, which discards
                // them instead of failing.
                cache.journalWriter = Okio.buffer(Okio.blackhole())
            }

            return -1
        }
    }

}
