/*
 * Wraps Kotlin's list builders as static methods for Java callers. Two methods return read-only
 * empty lists, and createList returns a new mutable one.
 */
package cn.rensatix.app

/** List helpers under the names the screens use. */
object ArrayUtils {
    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    @JvmStatic
    fun <T> getEmptyList(): List<T> = kotlin.collections.emptyList()

    @JvmStatic
    fun <T> createList(): MutableList<T> = mutableListOf()

    /**
     * Each vararg method copies its arguments into a new list.
     */
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> toList(vararg items: T): List<T> = items.toList()
}
