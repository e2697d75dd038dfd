package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

// Runs the owner's block with the scope and the downstream collector
class SuspendSignAction<T>(
    private val collector: FlowCollector<T>,
    private val owner: ScopedFlow
) {
    suspend operator fun invoke(scope: SuspendScope) {
        // The same owner block runs for every scope this action gets.
        owner.block.run(scope, collector)
    }
}
