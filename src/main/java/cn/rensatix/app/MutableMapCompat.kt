/*
 * Combines MutableMap with fPa and lVa, and requires a to return a Map with the same key and value
 * types.
 */
package cn.rensatix.app

interface MutableMapCompat<K, V>: MutableMap<K, V>, fPa<K, V>, lVa {
    override fun a(): Map<K, V>
}
