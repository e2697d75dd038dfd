/*
 * A main dispatcher factory that always returns an UnavailableMainDispatcher. Its load priority of
 * -1 means any factory with a higher priority is chosen first.
 */
package cn.rensatix.app

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@InternalApi internal object FallbackMainDispatcherFactory : MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
        return UnavailableMainDispatcher(null);
    }

    override fun hintOnError(): String? {
        return super.hintOnError();
    }

    override val loadPriority: Int
        get() = -1;
}
