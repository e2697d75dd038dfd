package cn.rensatix.app

import kotlinx.coroutines.selects.SelectClause1

/**
 * Registers the clauses of a select expression together with the blocks to run when a clause is selected.
 */
interface SelectBuilder<in R> {
    /** Clause that is selected when no other clause was selected within [timeMillis]. */
    @ExperimentalApi
    fun onTimeout(timeMillis: Long, block: suspend () -> R)

    /** Registers a clause without a result with the specified [block] of code. */
    operator fun SelectClause0.invoke(block: suspend () -> R)

    /** Registers a clause with a result of type [Q] with the specified [block] of code. */
    operator fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R)

    /** Registers a clause with a parameter, using `null` as the parameter. */
    operator fun <P, Q> SelectClause2<P?, Q>.invoke(block: suspend (Q) -> R) = invoke(null, block)

    /** Registers a clause with the given [param] and the specified [block] of code. */
    operator fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R)
}
