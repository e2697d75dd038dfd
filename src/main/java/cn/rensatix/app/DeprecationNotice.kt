package cn.rensatix.app

/**
 * Marks classes, methods, properties, and annotations as deprecated.
 *
 * @property level Severity of the deprecation; [DeprecationLevel.WARNING] by default.
 * @property message The message describing the deprecation and how to continue writing code.
 * For example, "Use `foo` function instead."
 * @property replaceWith The expression that should replace any use of this deprecated declaration.
 * By default no replacement will be performed.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.TYPEALIAS
)
/**
 * No retention is given, so Kotlin's default RUNTIME retention applies. message has no default, so
 * every use must supply one.
 */
@MustBeDocumented
annotation class DeprecationNotice(
    val level: DeprecationLevel = DeprecationLevel.WARNING,
    val message: String,
    val replaceWith: Template = Template("")
)
