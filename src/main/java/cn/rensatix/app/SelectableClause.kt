/*
 * Interface for clauses that register a suspend block with a SelectTarget, marked as internal
 * coroutine API.
 */
package cn.rensatix.app

import kotlinx.coroutines.InternalCoroutinesApi

interface SelectableClause {
    @InternalCoroutinesApi
    fun <R> register(select: SelectTarget<in R>, block: suspend () -> R)
}
