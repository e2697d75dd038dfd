/*
 * Releases the state that StateHolder returns for its companion.
 */
package cn.rensatix.app

object ResetStateAction : () -> Unit {
    override fun invoke() {
        StateHolder.getState(StateHolder.Companion).release()
    }
}
