package cn.rensatix.app

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/** Receives one request's answer (from an Observable or a Single) in onSuccess; prepare runs when it starts. */
abstract class ResponseObserver<T> : Observer<T>, SingleObserver<T> {
    open fun prepare() {
    }

    override fun onSubscribe(d: Disposable) = prepare()

    override fun onNext(t: T) = onSuccess(t)

    override fun onComplete() {
    }
}
