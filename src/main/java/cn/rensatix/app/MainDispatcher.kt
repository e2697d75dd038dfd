/*
 * Base for main-thread dispatchers. toString names the instance Dispatchers.Main or
 * Dispatchers.Main.immediate when it is one of those, and otherwise gives its class name and hex
 * address.
 */
package cn.rensatix.app

import kotlinx.coroutines.Dispatchers

abstract class MainDispatcher : CoroutineDispatcher() {
    @InternalApiMark
    fun describeMainDispatcher(): String? {
        val main = Dispatchers.main()
        return when {
            this === main -> "Dispatchers.Main"
            this === try {
                main.immediate
            } catch (e: UnsupportedOperationException) {
                null
            }
            -> "Dispatchers.Main.immediate"
            else -> null // null means it will use the default debug string
        }
    }

    override fun toString(): String =
        describeMainDispatcher() ?: (DebugStrings.classSimpleName(this) + "@" + DebugStrings.hexAddress(this))

    abstract val immediate: MainDispatcher
}
