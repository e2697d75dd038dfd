package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.CoroutineViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import io.reactivex.Observable

/**
 * Resumes a suspended call with the first value the source emits, or with its error; a source
 * that completes empty resumes with an error too.
 */
class AwaitObserver<T>(
    private val continuation: Continuation<T>,
    private val viewModel: CoroutineViewModel,
    private val source: Observable<T>
) : Observer<T> {
    private var disposable: Disposable? = null
    private var resumed = false

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(t: T) {
        if (resumed) return
        resumed = true
        disposable?.dispose()
        continuation.resume(t)
    }

    override fun onError(e: Throwable) {
        if (resumed) return
        resumed = true
        continuation.resumeWithException(e)
    }

    override fun onComplete() {
        if (resumed) return
        resumed = true
        continuation.resumeWithException(NoSuchElementException("$source completed without a value"))
    }
}
