package cn.rensatix.app

/**
 * 管道迭代器
 */
public interface ChannelIterator<out E> {

    /**
     * Returns `true` if the channel has another element, suspending the caller while waiting for it.
     */
    public suspend fun hasNext(): Boolean

    /**
     * Returns the next element.
     * The [hasNext] method shall be invoked before this method to check if there is a next element.
     */
    public operator fun next(): E

    /**
     * Hidden, and kept only so older binaries can still call "next" as a suspending method.
     */
    @Suppress("DeprecatedCallableAddReplaceWith", "INAPPLICABLE_JVM_NAME")
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.3.0, binary compatibility with versions <= 1.2.x")
    @JvmName("next")
    public suspend fun awaitNext(): E {
        // A closed channel with no element left fails with MissingElementException instead of
        // returning.
        if (!hasNext()) throw MissingElementException("Channel was closed")
        return next()
    }

}
