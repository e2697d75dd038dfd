package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observer
import io.reactivex.observers.DisposableObserver

/**
 * Receives a use case's answer for a view model: onSuccess passes an answer with code 1 to
 * handleResult and shows any other answer's message; onError shows the failure's message.
 */
abstract class BaseResponseObserver<T>(protected val model: BaseViewModel?) {

    open fun onSuccess(response: T) {
        val answer = response as? BaseResponse
        if (answer == null || answer.code == 1) {
            handleResult(response)
        } else {
            model?.showError(answer.msg)
        }
    }

    open fun handleResult(response: T) {}

    open fun onError(e: Throwable?) {
        model?.showError(e?.message.orEmpty())
    }

    /** This observer as an RxJava one: each answer goes to onSuccess, the failure to onError. */
    fun asObserver(): Observer<T> = object : DisposableObserver<T>() {
        override fun onNext(t: T) = onSuccess(t)

        override fun onError(e: Throwable) = this@BaseResponseObserver.onError(e)

        override fun onComplete() {}
    }
}
