/*
 * Declares a lock whose acquire and release calls may carry an optional owner, with both
 * suspending and non-suspending acquisition.
 */
package cn.rensatix.app

interface Mutex {

    fun isLocked(): Boolean

    fun tryLock(owner: Any? = null): Boolean

    suspend fun lock(owner: Any? = null)

    val onLock: FlowOperator<Any?, Mutex>

    fun holdsLock(owner: Any): Boolean

    fun unlock(owner: Any? = null)
}
