/*
 * Updates a delivery address by passing the request straight to the user repository and returning
 * its response stream.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/**
 * @description 更新收货地址
 */
class UpdateAddressUseCase(
    private val userRepository: UserRepository2
) : UseCase<UpdateAddressUseCase.UpdateAddressRequest, BaseResponse>() {

    override fun execute(request: UpdateAddressRequest): Observable<BaseResponse> {
        return userRepository.updateAddress(request)
    }

    /**
     * Because id and acquired have defaults, callers must give only the receiver, the phone and
     * the address parts; acquired defaults to 1.
     */
    data class UpdateAddressRequest(
        val id: Int? = null,
        val acquired: Int = 1,
        val receiver: String,
        val phone: String,
        val province: String,
        val city: String,
        val area: String,
        val detailed: String
    ) : EmptyRequest()

}
