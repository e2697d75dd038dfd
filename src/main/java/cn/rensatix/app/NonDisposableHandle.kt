package cn.rensatix.app

import kotlinx.coroutines.DisposableHandle

/**
 * A handle that does nothing when disposed.
 */
@InternalApi
public object NonDisposableHandle : DisposableHandle, ChildHandle {
    /** Does not do anything. */
    override fun dispose() {
    }

    /** Returns `false`. */
    override fun childCancelled(cause: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}
