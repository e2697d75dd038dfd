package cn.rensatix.app

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that requests and other background work run on (RxJava's io). */
object SchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    fun getIo(): Scheduler = io()

    fun background(): Scheduler = io()
}
