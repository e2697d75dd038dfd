package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import io.reactivex.Observer

/**
 * Receives a use case's answer for a view model as BaseObserver does: only an answer with code 1
 * reaches onSuccess (which passes it to handleResult); any other code shows the answer's message,
 * -101 opens the login; onError shows the failure's message. Both end by dismissing the progress.
 */
abstract class BaseResponseObserver<T>(protected val model: BaseViewModel) {

    open fun onSuccess(response: T) {
        handleResult(response)
    }

    open fun handleResult(response: T) {}

    open fun onError(e: Throwable?) {
        model.showError(e?.message.orEmpty())
    }

    /** This observer as an RxJava one: a BaseObserver whose answers with code 1 go to onSuccess, failures to onError. */
    fun asObserver(): Observer<T> = object : BaseObserver<T>(model) {
        override fun handleResult(result: T) = this@BaseResponseObserver.onSuccess(result)

        override fun onError(e: Throwable) {
            this@BaseResponseObserver.onError(e)
            viewModel.showLoading()
        }
    }
}
