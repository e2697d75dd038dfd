/*
 * A no-argument function that does nothing when invoked.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

internal object EmptyAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
