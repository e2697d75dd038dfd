/*
 * Sends a cart SKU reselection request, with the product id, new and old SKU ids and quantity,
 * unchanged to the cart repository and returns its observable base response.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

class ReSelectCartGoodsSkuUseCase(private val cartRepository: CartRepository) :
    UseCase<ReSelectCartGoodsSkuUseCase.ReSelectCartGoodsSkuReq, BaseResponse>() {
    data class ReSelectCartGoodsSkuReq(
        val productId: Long,
        val newSkuId: Long,
        val oldSkuId: Long,
        val quantity: Int
    ) : EmptyRequest()

    override fun execute(request: ReSelectCartGoodsSkuReq): Observable<BaseResponse> {
        return cartRepository.reSelectCartGoodsSku(request)
    }

}
