/*
 * Shared cache size constants and two negative sentinel id values.
 */
package cn.rensatix.app

object AppConstants {

    internal const val CACHE_SIZE = 0x80

    /**
     * Equals 127, the last index for 128 entries.
     */
    internal const val CACHE_MAX_INDEX = CACHE_SIZE - 1

    internal const val CACHE_DEFAULT = 0x7

    internal const val NO_ID = -0x1L

    internal const val INVALID_ID = -0x2L

}
