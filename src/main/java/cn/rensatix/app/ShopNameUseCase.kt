package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse

/** Follows a shop, or unfollows it when it is followed. */
class ShopNameUseCase(private val shopApiRepository: ShopApiRepository) :
    UseCase<ShopNameUseCase.Req, BaseResponse>() {

    data class Req(val shopId: Long) : EmptyRequest()

    override fun execute(request: Req): ApiFlow<BaseResponse> =
        shopApiRepository.submitShopAction(ShopActionRequest(request.shopId))
}
