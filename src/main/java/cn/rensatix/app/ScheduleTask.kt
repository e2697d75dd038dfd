/*
 * When invoked, passes delay and action to the scope's scheduler.
 */
package cn.rensatix.app

class ScheduleTask(val scope: TaskScope, val delay: Long, val action: (Any?) -> Unit) : () -> Unit {

	override fun invoke() {
		scope.scheduler().schedule(delay, action)
	}

}
