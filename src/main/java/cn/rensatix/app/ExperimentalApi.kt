/*
 * Meta-annotation for annotation classes. It is documented and kept in class files but not at
 * runtime, with both ExperimentalMark and OptInMark set to ERROR level.
 */
package cn.rensatix.app

import java.lang.annotation.ElementType
import java.lang.annotation.RetentionPolicy

@DocumentedMark
@RetentionMark(RetentionKind.BINARY)
@TargetMark(allowedTargets = [TargetKind.ANNOTATION_CLASS])
@java.lang.annotation.Documented
@java.lang.annotation.Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Target(ElementType.ANNOTATION_TYPE)
@ExperimentalMark(level = ExperimentalMark.Level.ERROR)
@OptInMark(level = OptInMark.Level.ERROR)
@SinceVersion(version = "1.3")
annotation class ExperimentalApi
