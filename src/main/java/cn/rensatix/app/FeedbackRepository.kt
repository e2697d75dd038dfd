/*
 * Wraps the feedback upload as a use case that runs on UserApi.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Sends the user's feedback text to the backend (userSuggestion/addSuggestion). */
class FeedbackRepository(private val userApi: UserApi) : UseCase<FeedbackRepository.Params, BaseResponse>() {
    override fun execute(request: Params): Observable<BaseResponse> = userApi.addSuggestion(request.content)

    /**
     * Runs the request through UseCase.execute with the given callback, which toasts the reply's
     * message.
     */
    fun syncFeedback(params: Params, callback: FeedbackCallback) = execute(params, callback)

    data class Params(val content: String) : EmptyRequest()

    companion object {
        // Builds the repository with a UserApi created by the shared ApiFactory.
        fun newInstance() = FeedbackRepository(ApiFactory.getInstance().create(UserApi::class.java))
    }
}
