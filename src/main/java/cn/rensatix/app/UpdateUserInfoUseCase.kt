/*
 * Use case that sends a single type/value pair to the user repository to update user info,
 * returning the repository's Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

class UpdateUserInfoUseCase(
    private val userRepository: UserRepository2
) : UseCase<UpdateUserInfoUseCase.UserInfoRequest, BaseResponse>() {
    override fun execute(request: UserInfoRequest): Observable<BaseResponse> {
        return userRepository.updateUserInfo(request)
    }

    data class UserInfoRequest(
        val type: String,
        val value: String
    ) : EmptyRequest()
}
