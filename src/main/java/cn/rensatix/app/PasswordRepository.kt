package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Removes an outside account (3 = Taobao) from the user: the server's user/unbind. */
class PasswordRepository(private val userRepository: UserRepository2) :
    UseCase<PasswordRepository.PasswordRequest, BaseResponse>() {

    open class PasswordRequest(val unbindType: Int) : EmptyRequest()

    override fun execute(request: PasswordRequest): Observable<BaseResponse> = userRepository.unbind(request)
}
