/*
 * Base observer that turns a response into view-model UI calls: prepare checks connectivity and,
 * when offline, reports a ConnectException through onError, which shows the exception message.
 * onSuccess routes a BaseResponse by its code, after clearing the login when tokenStatus is 0.
 * Code 1 goes to handleResult, -101 goes to onEmpty, and any other code goes to
 * handleBusinessError after an optional message. Subclasses supply handleResult and may override
 * the other hooks and shouldShowMessage.
 */
package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import com.blankj.utilcode.util.NetworkUtils
import java.net.ConnectException

/**
 * @describe 通用观察者
 */

abstract class BaseObserver<T> constructor(
        protected val viewModel: BaseViewModel,
        private val showLoading: Boolean = false) : ResponseObserver<T>() {

    override fun prepare() {
        if (showLoading) viewModel.showMessage("")
        if (!NetworkUtils.isConnected()) {
            viewModel.showNetworkError()
            onError(ConnectException(getStringById(R.string.network_unavailable)))
        }
    }

    override fun onError(e: Throwable) {
        viewModel.showLoading()
        val message = e.message
        if (!message.isNullOrEmpty()) viewModel.showError(message)
    }

    override fun onSuccess(o: T) {
        // A value that is not a BaseResponse ends here with a type-mismatch error, so none of the
        // hooks run.
        if (o !is BaseResponse) {
            viewModel.showError(getStringById(R.string.data_type_does_not_match))
            viewModel.showLoading()
            return
        }
        /*判断 token 是否过期*/
        o.let {
            if (0 == it.tokenStatus) {
                AccountManager.clearLogin()
            }
        }

        // Code -101 shows the empty state and message, calls onEmpty and skips both handleResult
        // and handleBusinessError.
        if (-101 == o.code) {
            viewModel.showLoading()
            viewModel.showEmpty()
            viewModel.showError(o.msg)
            onEmpty(o)
            return
        }

        if (1 == o.code) {
            handleResult(o)
        } else {
            // When shouldShowMessage returns false, the server message is hidden, but
            // handleBusinessError still runs.
            if (shouldShowMessage()) viewModel.showError(o.msg)
            handleBusinessError(o)
        }
        viewModel.showLoading()
    }

    open fun shouldShowMessage(): Boolean = true

    /**
     * 空数据（code -101）时调用。
     */
    open fun onEmpty(result: T) {
    }

    /**
     * 请求接口成功后调用。
     */
    abstract fun handleResult(result: T)

    /**
     * 业务错误后调用。
     */
    open fun handleBusinessError(result: T) {
    }

}
