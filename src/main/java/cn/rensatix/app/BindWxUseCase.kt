/*
 * Binds an account through the user repository: execute hands the whole request, with its five
 * string fields, to bindWx and returns the observable user-info response.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

class BindWxUseCase(private val userRepository: UserRepository2) :
    UseCase<BindWxUseCase.BindWxReq, ObjectResponse<UserInfoBean>>() {
    /**
     * The fields are var, so a request can still be changed after it is built.
     */
    data class BindWxReq(
        var unionId: String,
        var openId: String,
        var token: String,
        var name: String,
        var profileImageUrl: String
    ) : EmptyRequest()

    override fun execute(request: BindWxReq): Observable<ObjectResponse<UserInfoBean>> {
        return userRepository.bindWx(request)
    }

}
