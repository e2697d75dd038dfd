/*
 * Null and empty collections both count as empty here.
 */
package cn.rensatix.app

/** Null-safe collection checks. */
object CollectionUtils2 {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
