/*
 * Provides a use case whose execute passes the registration request to userRepository.register and
 * returns its observable of user info unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

class RegisterUseCase (private val userRepository: UserRepository2) : UseCase<RegisterUseCase.RegisterRequest, ObjectResponse<UserInfoBean>>() {
    override fun execute(request: RegisterRequest): Observable<ObjectResponse<UserInfoBean>> {
        return userRepository.register(request)
    }

    /**
     * All four fields are non-null, read-only strings, so a caller without an inviterCode or
     * wxOpenId must still pass some string.
     */
    data class RegisterRequest(
        val mobile : String,
        val inviterCode :String,
        val verifyCode :String,
        val wxOpenId :String) : EmptyRequest()
}
