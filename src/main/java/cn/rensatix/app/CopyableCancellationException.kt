package cn.rensatix.app

import java.util.concurrent.CancellationException

/**
 * Cancellation that can be copied with the same message and job; the copy keeps this exception as its cause.
 */
class CopyableCancellationException(
    message: String,
    @JvmField val job: JobHandle?
) : CancellationException(message), CopyableException<CopyableCancellationException> {

    /**
     * Creates an exception with no job attached.
     */
    constructor(message: String) : this(message, null)

    /**
     * A null message becomes an empty string. The copy shares job and records this exception as
     * its cause.
     */
    override fun createCopy(): CopyableCancellationException? =
        CopyableCancellationException(message ?: "", job).also { it.initCause(this) }
}
