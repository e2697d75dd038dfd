package cn.rensatix.app

import okio.Source

/**
 * A [Source] which forwards calls to another source.
 */
internal class DiskCacheSink(
    private val editor: Cache.Editor,
    private val sink: Source,
    delegate: Source
) : ForwardingSource(delegate) {

    /** Closes both the source and the cache entry. */
    override fun close() {
        // The editor's snapshot is closed before the delegate source.
        editor.snapshot.close()
        super.close()
    }

}
