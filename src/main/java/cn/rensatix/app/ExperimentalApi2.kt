/*
 * Marker annotation kept in binary output for classes, constructors and functions.
 */
package cn.rensatix.app

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@MustBeDocumented
 annotation class ExperimentalApi2
