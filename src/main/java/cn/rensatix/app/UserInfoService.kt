package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

/** Loads the signed-in user's profile (user/getUserInfo). */
class UserInfoService(private val userRepository: UserRepository2 = ServiceProvider2.provideShopApi()) :
    UseCase<EmptyRequest, ObjectResponse<UserInfoBean>>() {
    /**
     * The request is not passed on, because getUserInfo takes no arguments; the repository comes
     * from ServiceProvider2 by default.
     */
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<UserInfoBean>> = userRepository.getUserInfo()
}
