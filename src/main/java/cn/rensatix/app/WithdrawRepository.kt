package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Submits a withdrawal of an amount to the bound Alipay account, confirmed by an SMS code (withdraw/submit). */
class WithdrawRepository(private val userApi: UserApi = ApiFactory.getInstance().create(UserApi::class.java)) :
    UseCase<WithdrawRepository.WithdrawParams, BaseResponse>() {
    override fun execute(request: WithdrawParams): Observable<BaseResponse> =
        userApi.withdraw(request.amount, request.mobile, request.verifyCode)

    data class WithdrawParams(val amount: String, val mobile: String, val verifyCode: String) : EmptyRequest()
}
