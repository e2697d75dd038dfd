/*
 * Declares a marker annotation with no members; SOURCE retention means the compiler drops it, so
 * it cannot be read at runtime.
 */
package cn.rensatix.app

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION,
        AnnotationTarget.CONSTRUCTOR,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.CLASS)
@MustBeDocumented
annotation class ApiSafeAnnotation
