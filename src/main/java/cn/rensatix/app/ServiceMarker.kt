/*
 * Type-use marker kept only in source, so it is absent from compiled classes and reflection.
 */
package cn.rensatix.app

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
internal annotation class ServiceMarker
