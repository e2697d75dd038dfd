package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

/** Loads the signed-in user's profile (user/getUserInfo). */
class UserInfoService(private val userRepository: UserRepository2 = ServiceProvider2.provideShopApi()) :
    UseCase<EmptyRequest, ObjectResponse<UserInfoBean>>() {
    override fun execute(request: EmptyRequest): ApiFlow<ObjectResponse<UserInfoBean>> = userRepository.getUserInfo()
}
