/*
 * A base class whose subclass supplies the SharedPreferences file. Each read and write fetches
 * that file again through sharedPreferences(). Writes use apply(), so the in-memory value changes
 * at once and the disk write is queued.
 */
package cn.rensatix.app

import android.content.SharedPreferences

/** Typed reads and writes over the SharedPreferences file that a subclass names. */
abstract class PreferenceStore {
    abstract fun sharedPreferences(): SharedPreferences

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences().getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences().edit().putBoolean(key, value).apply()

    /**
     * The elvis keeps the return non-null, because the platform getString is typed nullable.
     */
    fun getString(key: String, defaultValue: String): String = sharedPreferences().getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String?) = sharedPreferences().edit().putString(key, value).apply()

    fun clear() = sharedPreferences().edit().clear().apply()
}
