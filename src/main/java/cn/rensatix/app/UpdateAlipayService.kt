/*
 * Sends the Alipay binding through UserApi, which ApiFactory builds by default; the UseCase base
 * runs the request and disposes it.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Binds the user's Alipay account: real name, account and SMS code (user/updateAlipay). */
class UpdateAlipayService(private val userApi: UserApi = ApiFactory.getInstance().create(UserApi::class.java)) :
    UseCase<UpdateAlipayService.UpdateAlipayReq, BaseResponse>() {
    /**
     * Arguments go in name, account, code order, unlike the data class's account-first order.
     */
    override fun execute(request: UpdateAlipayReq): Observable<BaseResponse> =
        userApi.updateAlipay(request.realName, request.alipayAccount, request.verifyCode)

    data class UpdateAlipayReq(val alipayAccount: String, val realName: String, val verifyCode: String) : EmptyRequest()
}
