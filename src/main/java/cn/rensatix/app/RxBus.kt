package cn.rensatix.app

import io.reactivex.subjects.PublishSubject

/** The app's event bus over RxJava: screens listen for events of one type. */
object RxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    val instance: RxBus
        get() = this

    fun <T> toObservable(type: Class<T>): io.reactivex.Observable<T> = bus.ofType(type)
}
