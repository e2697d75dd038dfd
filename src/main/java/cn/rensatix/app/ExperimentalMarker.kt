package cn.rensatix.app

/**
 * Marks an API whose use requires opt-in.
 */
@SinceKotlin("1.3")
@RequiresOptIn
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalMarker
