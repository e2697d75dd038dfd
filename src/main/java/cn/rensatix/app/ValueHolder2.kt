/*
 * Wraps a string, and castOrNull maps only this exact instance, by identity, to null.
 */
package cn.rensatix.app

class ValueHolder2(val value: String) {
    override fun toString() = value
    fun <T> castOrNull(o: Any?): T? {
        return if (o === this) null else o as T
    }
}
