/*
 * Builds the Main coroutine dispatcher and falls back to a MissingDispatcher placeholder when no
 * factory can create one. Callers can detect the placeholder with isMissingDispatcher.
 */
@file:JvmName("MainDispatcherLoader2")

package cn.rensatix.app

import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Holds the name of a system property. No code in this file reads it.
 */
const val FAST_SERVICE_LOADER_PROPERTY_NAME =
    "kotlinx.coroutines.fast.service.loader"

@JvmField
val FAST_SERVICE_LOADER_ENABLED =
    true

@InternalApi
fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainDispatcher =
    try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        createMissingDispatcher(e, hintOnError())
    }

/**
 * Returns Nothing because it always throws.
 */
fun missingMainDispatcher(): Nothing =
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")

@InternalApi
fun isMissingDispatcher(dispatcher: MainDispatcher) = dispatcher is MissingDispatcher

/**
 * Both parameters default to null, so a placeholder can be made with no cause and no hint.
 */
fun createMissingDispatcher(cause: Throwable? = null, hintOnError: String? = null): MissingDispatcher {
    if (FAST_SERVICE_LOADER_ENABLED) {
        return MissingDispatcher(cause, hintOnError)
    }
    // Without a placeholder dispatcher the original failure is rethrown
    if (cause != null) {
        throw cause
    }
    missingMainDispatcher()
}
