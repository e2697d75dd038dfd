/*
 * A channel whose buffer flags always report full and never empty, so every send goes down the
 * no-buffer path. Both enqueueSelect and offerInternal loop on sentinel results. They stop when
 * the result is suspended, failed or a Closed token, and retry on RETRY markers.
 */
package cn.rensatix.app

open class ConflatedOfferChannel<E> : BufferedChannelBase<E>() {
    override fun enqueueSelect(element: E, select: SelectInstance<*>): Any {
        while (true) {
            // When the internal check says not full, the offer is tried directly in the select; a
            // null trySelect result counts as FAILED.
            val r = if (isFullInternal()) super.enqueueSelect(element, select) else {
                val result = select.trySelect(describeOffer(element))
                result ?: OfferSentinels.FAILED
            }
            if (r === SelectUtils.getSUSPEND()) return r
            if (r === OfferSentinels.FAILED) return OfferSentinels.FAILED
            // RETRY and RETRY_ATOMIC both restart the loop; anything other than SUSPEND, FAILED or
            // a retry must be Closed, or check throws IllegalStateException.
            if (r === OfferSentinels.RETRY) continue
            if (r === ChannelSentinels.RETRY_ATOMIC) continue
            check(r is Closed) { "Invalid result $r" }
            return r
        }
    }

    final override val isBufferAlwaysEmpty: Boolean
        get() = false
    final override val isBufferEmpty: Boolean
        get() = false
    final override val isBufferAlwaysFull: Boolean
        get() = true
    final override val isBufferFull: Boolean
        get() = true

    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            if (result === OfferSentinels.FAILED) return OfferSentinels.FAILED
            if (result !== OfferSentinels.RETRY) {
                check(result is Closed) { "Invalid offerInternal result $result" }
                return result
            }
            // On RETRY the element goes to sendBuffered: null means FAILED, Closed is returned,
            // and any other result runs super.offerInternal again.
            val sendResult = sendBuffered(element)
            when (sendResult) {
                null -> return OfferSentinels.FAILED
                is Closed -> return sendResult
            }
        }
    }
}
