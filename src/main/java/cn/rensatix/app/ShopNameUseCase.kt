package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Follows a shop, or unfollows it when it is followed. */
class ShopNameUseCase(private val shopApiRepository: ShopApiRepository) :
    UseCase<ShopNameUseCase.Req, BaseResponse>() {

    data class Req(val shopId: Long) : EmptyRequest()

    override fun execute(request: Req): Observable<BaseResponse> =
        shopApiRepository.submitShopAction(ShopActionRequest(request.shopId))
}
