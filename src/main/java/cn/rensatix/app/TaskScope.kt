/*
 * Collects select clauses as deferred tasks that share one Deferred state built from the caller's
 * continuation. Each on… call only appends a task. runTasks shuffles the tasks and runs them all
 * unless a selection is already made, sends any thrown exception to the state, and returns what
 * the state yields.
 */
package cn.rensatix.app
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.SelectClause1

import java.util.ArrayList
import kotlin.coroutines.Continuation

class TaskScope<R>(continuation: Continuation<R>) : SelectBuilder<R> {
    val state = Deferred<R>(continuation)

    val tasks = ArrayList<() -> Unit>()

    fun fail(e: Throwable) {
        state.handleException(e)
    }

    fun runTasks(): Any? {
        if (!state.isSelected()) {
            try {
                // registered clauses are tried in random order
                tasks.shuffle()
                tasks.forEach { it() }
            } catch (e: Throwable) {
                state.handleException(e)
            }
        }
        // The result is read even when no task ran, so an already-selected state still answers.
        return state.getResult()
    }

    override fun onDefault(clause: Collectable, block: suspend () -> R) {
        tasks.add(ClauseTask(this, clause, block))
    }

    override fun <Q> onReceive(clause: SelectClause1<out Q>, block: suspend (Q) -> R) {
        tasks.add(ExecuteCallLambda(this, clause, block))
    }

    override fun <P, Q> onSendWithValue(clause: FlowOperator<in P, out Q>, value: P, block: suspend (Q) -> R) {
        tasks.add(DeferredSkuAction(this, clause, value, block))
    }

    override fun onDelay(timeMillis: Long, block: suspend () -> R) {
        tasks.add(ScheduleTask(this, timeMillis, block))
    }
}
