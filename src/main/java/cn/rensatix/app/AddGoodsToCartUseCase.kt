/*
 * Adds goods to the cart by passing the request, which carries product id, SKU id and quantity,
 * straight to the cart repository and returning its response Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

class AddGoodsToCartUseCase(
    private val cartRepository: CartRepository
) : UseCase<AddGoodsToCartUseCase.AddGoodsToCartReq, BaseResponse>() {

    override fun execute(request: AddGoodsToCartReq): Observable<BaseResponse> {
        return cartRepository.addToCart(request)
    }

    /**
     * productId
     * skuId
     * quantity
     */
    data class AddGoodsToCartReq(
        val productId: Long,
        val skuId: Long,
        val quantity: Int
    ) :EmptyRequest()
}
