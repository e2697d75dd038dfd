package cn.rensatix.app

import io.reactivex.observers.DisposableObserver

/** An RxJava DisposableObserver that says whether it has stopped (been disposed). */
abstract class BaseDisposableObserver<T> : DisposableObserver<T>() {
    fun isStopped(): Boolean = isDisposed
}
