/*
 * Resolves the main coroutine dispatcher once, when this object initialises. Factories come from
 * FastServiceLoader or ServiceLoader, chosen by a system property that defaults to true.
 */
package cn.rensatix.app

import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

@Suppress("PrivatePropertyName")
internal object MainDispatcherLoader {
    @JvmField
    val FAST_SERVICE_LOADER_ENABLED = SystemPropertyReader.systemProp(
        "kotlinx.coroutines.fast.service.loader",
        true
    )

    /**
     * Must stay below FAST_SERVICE_LOADER_ENABLED, since object fields initialise in order and
     * loadMainDispatcher reads that flag.
     */
    @JvmField
    val MAIN_DISPATCHER: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        return try {
            val factories = if (FAST_SERVICE_LOADER_ENABLED) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                val default = MainDispatcherFactory::class.java.classLoader
                ServiceLoader.load(MainDispatcherFactory::class.java, default)
                    .iterator().asSequence().toList()
            }
            // With no factories maxByOrNull yields null, so a missing dispatcher is created
            // instead.
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            createMissingDispatcher(e)
        }
    }
}
