/*
 * Marker interface extending BaseMarker, adding no members of its own.
 */
package cn.rensatix.app

@ExperimentalApi
@SinceKotlin("1.3")
@InternalBinaryAnnotation
interface TypedMarker : BaseMarker
