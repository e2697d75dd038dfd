/*
 * Deferred action that starts the select handler with the continuation. The scope's state is read
 * when the action is invoked, not when it is built.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

class ExecuteCallLambda constructor(
    val state: TaskScope,
    val handler: SelectHandler,
    val continuation: Function2<Any?, Any?, Any?>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        handler.start(state.getState(), continuation);
    }
}
