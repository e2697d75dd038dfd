package cn.rensatix.app

/**
 * An expression text together with the imports it needs.
 */
@Target()
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class Template(val expression: String, vararg val imports: String)
