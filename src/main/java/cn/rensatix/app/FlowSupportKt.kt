/*
 * Guards for flow code: an index overflow check and a filter for abort exceptions.
 */
package cn.rensatix.app

@PublishedApi
internal inline fun checkIndexOverflow(index: Int): Int {
    // An Int counter wraps to a negative value after Int.MAX_VALUE, so a negative index signals
    // overflow.
    if (index < 0) throw ArithmeticException("Index overflow has happened")
    return index
}

fun rethrowIfNotOwner(e: FlowAbortedException, owner: FlowCollector2<*>) {
    // The owner check compares identity: only the owning collector swallows the abort, and every
    // other collector rethrows it.
    if (e.owner !== owner) throw e
}
