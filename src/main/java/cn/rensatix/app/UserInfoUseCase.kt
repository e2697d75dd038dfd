/*
 * Passes a request holding a code and a token unchanged to the repository's bindInvitePeople call
 * and returns that observable of an ObjectResponse holding a UserInfoBean.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

class UserInfoUseCase(private val userRepository: UserRepository2) :
    UseCase<UserInfoUseCase.BindInvitePeopleReq, ObjectResponse<UserInfoBean>>() {
    data class BindInvitePeopleReq(
        val code: String,
        val token: String
    ) : EmptyRequest()

    override fun execute(request: BindInvitePeopleReq): Observable<ObjectResponse<UserInfoBean>> {
        return userRepository.bindInvitePeople(request)
    }

}
