/*
 * Deprecated annotation for annotation classes, kept in binary output, whose level selects WARNING
 * or ERROR and defaults to ERROR.
 */
package cn.rensatix.app

@Deprecated(message = "Please use RequiresOptIn instead.")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@SinceKotlin("1.2")
annotation class OptInRequirement(val level: OptInRequirement.Level = OptInRequirement.Level.ERROR) {
    enum class Level {
        WARNING,
        ERROR,
    }
}
