package cn.rensatix.app

// Hands the scope and its channel to the block, then suspends until the scope is closed
class SuspendSaveAction(private val block: (ChannelScope, Any?) -> Unit) {

    suspend operator fun invoke(scope: ChannelScope) {
        block(scope, scope.channel)
        // The block is not suspending, so it finishes before the wait begins.
        scope.awaitClose()
    }
}
