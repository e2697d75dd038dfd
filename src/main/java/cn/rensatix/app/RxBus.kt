package cn.rensatix.app

/** The app's event bus (ServiceLocator) under the name some screens listen through. */
object RxBus {
    val instance: RxBus
        get() = this

    fun <T> toObservable(type: Class<T>): io.reactivex.Observable<T> = ServiceLocator[type]
}
