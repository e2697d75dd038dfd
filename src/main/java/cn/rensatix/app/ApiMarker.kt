/*
 * Runtime-retained marker annotation declared for functions and properties, though its Java target
 * allows only methods.
 */
package cn.rensatix.app

import java.lang.annotation.ElementType
import java.lang.annotation.RetentionPolicy

@TargetMark(allowedTargets = [TargetKind.FUNCTION, TargetKind.PROPERTY])
@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(ElementType.METHOD)
@SinceVersion(version = "1.2")
annotation class ApiMarker
