package cn.rensatix.app

import io.reactivex.subjects.PublishSubject

/** The app's event bus over RxJava: one screen posts an event, the screens listening for its type receive it. */
object ServiceLocator {
    private val bus = PublishSubject.create<Any>().toSerialized()

    val instance: ServiceLocator
        get() = this

    fun post(event: Any) = bus.onNext(event)

    /** The blogger now shown, to the screens that show its header. */
    fun setCurrentBlogger(blogger: Any) = post(blogger)

    operator fun <T> get(type: Class<T>): io.reactivex.Observable<T> = bus.ofType(type)

    fun <T> getService(type: Class<T>): io.reactivex.Observable<T> = get(type)
}
