/*
 * Declares a marker annotation for parameters, functions and properties, kept in binaries but not
 * visible to reflection.
 */
package cn.rensatix.app

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY
)
@bSa
@SinceKotlin("1.3")
annotation class VersionedApi
