/*
 * Wraps suspend calls that return a BaseResponse either in Flows or in an Rx Single holding an
 * HttpResult. requestSingle also checks the token and reports state through the inherited channel.
 */
package cn.cymenia.app.base.viewmodel

import cn.rensatix.app.AccountManager
import cn.rensatix.app.HttpResult
import cn.rensatix.app.Resource2
import cn.cymenia.domin.bean.base.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import io.reactivex.Single

abstract class CoroutineViewModelX : BaseViewModel() {

    override fun release() {}

    open fun onError(code: Int, msg: String) {}

    fun <T : BaseResponse> asyncRequest(block: suspend () -> T): Flow<HttpResult<T>> =
        flow {
            // Nothing is caught here, so an exception from block reaches whoever collects the
            // flow.
            emit(HttpResult.Success(block()))
        }

    /** Loading, then the answer as Success, or Error when the request throws. */
    fun <T : BaseResponse> flowRequest(block: suspend () -> T): Flow<Resource2<T>> =
        flow {
            emit(Resource2.Loading)
            emit(
                try {
                    Resource2.Success(block())
                } catch (e: Exception) {
                    // The exception itself is dropped, and Error carries null.
                    Resource2.Error(null)
                }
            )
        }

    suspend fun <T : BaseResponse> requestSingle(block: suspend () -> T): Single<HttpResult<T>> {
        showLoading()
        try {
            val result = block()
            // The token status is recorded first, and a valid token returns Success whatever the
            // response code is.
            AccountManager.checkTokenStatus(result.tokenStatus)
            if (AccountManager.tokenValid()) {
                return Single.just(HttpResult.Success(result))
            }
            // With an invalid token, code -101 posts empty and then the message as an error; any
            // other code goes to the onError hook, and both paths return Empty.
            if (-101 == result.code) {
                showEmpty()
                showError(result.msg)
            }else {
                onError(result.code, result.msg)
            }
            return Single.just(HttpResult.Empty)
        } catch (e: Exception) {
            e.printStackTrace()
            showError(e.message.toString())
            return Single.just(HttpResult.Error(e.message.toString()))
        }
    }

}
