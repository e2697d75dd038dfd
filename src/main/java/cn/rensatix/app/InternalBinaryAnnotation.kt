/*
 * Parameterless annotation kept in class files but not visible to runtime reflection.
 */
package cn.rensatix.app

@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.2")
annotation class InternalBinaryAnnotation()
