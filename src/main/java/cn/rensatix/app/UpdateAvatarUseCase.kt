/*
 * Updates a user's avatar by passing the request straight to UserRepository2.updateAvatar and
 * returning that Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserAvatarBean
import io.reactivex.Observable

/**
 *  更新用户头像
 */
class UpdateAvatarUseCase(val userRepository: UserRepository2) :
        UseCase<UpdateAvatarUseCase.UpdateAvatarReq, ObjectResponse<UserAvatarBean>>() {


    override fun execute(request: UpdateAvatarReq): Observable<ObjectResponse<UserAvatarBean>> {
        return userRepository.updateAvatar(request)
    }

    /**
     * All four fields are non-null strings, so a caller must supply each one.
     */
    data class UpdateAvatarReq(
            val userId: String,
            val nick: String,
            val faceImg: String,
            val openId: String
    ) : EmptyRequest()
}
