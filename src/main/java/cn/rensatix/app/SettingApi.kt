package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Logs the user out on the server; the stored user is dropped with the answer. */
class SettingApi(
    private val userRepository: UserRepository2 = RetrofitManager.repository.userRepository()
) : UseCase<EmptyRequest, BaseResponse>() {
    override fun execute(request: EmptyRequest): Observable<BaseResponse> {
        return userRepository.logout()
    }
}
