/*
 * Paging load state: either idle, or loading more with a mutable type code.
 */
package cn.rensatix.app

sealed class LoadState {
    object Idle : LoadState()
    data class LoadingMore(var type: Int) : LoadState()
}
