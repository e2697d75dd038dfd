/*
 * Use case that deletes an address. The request holds the address id, and execute returns the
 * repository's deleteAddress observable as it is.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/**
 * 删除地址
 */
class DelAddressUseCase(@JvmField val userRepository: UserRepository2) :
    UseCase<DelAddressUseCase.DelAddressReq, BaseResponse>() {

    data class DelAddressReq(val id: Int) : EmptyRequest()

    override fun execute(request: DelAddressReq): Observable<BaseResponse> = userRepository.deleteAddress(request)
}
