/*
 * This queue task tells a frame connection's observer that its settings changed, taking the new
 * settings from the shared value holder when it runs.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref

internal class ConnectionTask(
    val label: String,
    val enabled: Boolean,
    name: String,
    daemon: Boolean,
    val listener: FrameConnection.ReaderTask,
    val selected: Boolean,
    val valueHolder: Ref.ObjectRef<Any?>,
    val wrapper: ConnectionSettings,
    val callback: Ref.LongRef,
    val target: Ref.ObjectRef<Any?>
) : QueueTask(name, daemon) {
    override fun execute(): Long {
        // The holder must contain ConnectionSettings by the time this runs, or the cast throws.
        listener.owner.observer.onSettingsChanged(listener.owner, valueHolder.element as ConnectionSettings);
        return -1L;
    }
}
