package cn.rensatix.app

import android.os.Handler
import android.os.Looper
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableObserver

/**
 * An RxJava observer in the app's terms, for an Observable or a Single: prepare runs as the request
 * starts, onSuccess gets each answer on the main thread (its subclasses set LiveData values), onError the
 * failure (printed unless overridden).
 */
abstract class ResponseObserver<T> : DisposableObserver<T>(), SingleObserver<T> {
    override fun onStart() {
        prepare()
    }

    open fun prepare() {}

    override fun onNext(t: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) onSuccess(t)
        else Handler(Looper.getMainLooper()).post { onSuccess(t) }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
