/*
 * Throwable predicate that accepts every exception it is given by returning true.
 */
package cn.rensatix.app

object AlwaysTrueFilter : (Throwable) -> Boolean {
    override fun invoke(e: Throwable): Boolean {
        return true
    }
}
