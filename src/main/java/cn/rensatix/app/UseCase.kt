package cn.rensatix.app

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** One request of a repository: built by execute(request), run on the io scheduler and answered on the main thread. */
abstract class UseCase<Q, R> {
    private val disposables = CompositeDisposable()

    abstract fun execute(request: Q): Observable<R>

    fun execute(request: Q, observer: Observer<R>) = execute(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { disposables.add(it) }
        .subscribe(observer)

    fun execute(request: Q, observer: BaseResponseObserver<R>) = execute(request, observer.asObserver())

    /** Stops the requests under way. */
    fun dispose() = disposables.clear()

    fun cancel() = dispose()

    fun release() = dispose()
}
