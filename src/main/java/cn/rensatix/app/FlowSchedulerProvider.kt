package cn.rensatix.app

/** The background scheduler under the name the countdown uses. */
object FlowSchedulerProvider {
    fun background() = SchedulerProvider.io()
}
