package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Changes the account's password, checked with the old one (user/changePassword). */
class ChangePasswordUseCase(private val userRepository: UserRepository2) :
    UseCase<ChangePasswordUseCase.PasswordRequest, BaseResponse>() {

    data class PasswordRequest(val newPassword: String, val oldPassword: String) : EmptyRequest()

    override fun execute(request: PasswordRequest): Observable<BaseResponse> = userRepository.changePassword(request)
}
