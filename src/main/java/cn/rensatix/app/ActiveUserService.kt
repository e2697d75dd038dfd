package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.mine.UserActiveBean
import io.reactivex.Observable

/** Loads the user's activation score and its welfare list (activation/getUserActivation). */
class ActiveUserService(private val userRepository: UserRepository2 = ServiceProvider2.provideShopApi()) :
    UseCase<EmptyRequest, ObjectResponse<UserActiveBean>>() {
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<UserActiveBean>> = userRepository.getUserActivity(request)
}
