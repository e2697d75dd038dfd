/*
 * Shared defaults: a colour value built from a string, and a span count of 4.
 */
package cn.rensatix.app

object ColorDefaults {
    val DEFAULT_COLOR = ByteSequence.fromString("000000ffff")
    const val DEFAULT_SPAN_COUNT = 4
}
