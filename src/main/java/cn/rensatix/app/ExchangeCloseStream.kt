/*
 * A source wrapper over a disk cache entry. On its first close, it lowers the entry's open count
 * and removes the entry from its owner once no reader holds it open and the entry is marked
 * removed.
 */
package cn.rensatix.app

internal class ExchangeCloseStream(
    val connection: DiskCache.Entry,
    val delegate2: ByteSource,
    delegate: ByteSource
) : ForwardingSource(delegate) {
    var closed: Boolean = false;

    override fun close() {
        super.close();
        // The flag makes sure repeated close calls lower the count only once.
        if (!closed) {
            closed = true;
            // The decrement and the removal check share the owner's lock, so no other code holding
            // that lock sees the count between the two steps.
            synchronized(connection.owner) {
                connection.openCount = connection.openCount - 1;
                if (connection.openCount == 0 && connection.isRemoved) {
                    connection.owner.removeEntry(connection);
                }
            }
        }
    }
}
