package cn.rensatix.app

import io.reactivex.observers.DisposableObserver

/**
 * An RxJava observer in the app's terms: prepare runs as the request starts, onSuccess gets each
 * answer, onError the failure (printed unless overridden).
 */
abstract class ResponseObserver<T> : DisposableObserver<T>() {
    override fun onStart() {
        prepare()
    }

    open fun prepare() {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    abstract fun onSuccess(t: T)

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
