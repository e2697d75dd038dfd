/*
 * Marks whole files; SOURCE retention drops it during compilation, while @MustBeDocumented keeps
 * it in generated docs.
 */
package cn.rensatix.app

@Target(AnnotationTarget.FILE)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
internal annotation class FileLevelSourceAnnotation
