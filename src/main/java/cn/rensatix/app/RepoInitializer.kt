package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import io.reactivex.Observable

/** Builds the request for the Taobao authorisation address (the user's auth redirect). */
object RepoInitializer : () -> UseCase<EmptyRequest, ObjectResponse<String>> {
    override fun invoke(): UseCase<EmptyRequest, ObjectResponse<String>> =
        object : UseCase<EmptyRequest, ObjectResponse<String>>() {
            override fun execute(request: EmptyRequest): Observable<ObjectResponse<String>> =
                RetrofitManager.repository.userRepository().getInviteCode(request)
        }
}
