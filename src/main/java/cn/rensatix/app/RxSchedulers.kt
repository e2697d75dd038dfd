package cn.rensatix.app

/** The io scheduler under the name the discovery screens use. */
object RxSchedulers {
    fun io() = SchedulerProvider.io()
}
