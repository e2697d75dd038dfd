/*
 * Wraps the cart repository's quantity update as a UseCase, so it runs on the io scheduler and
 * answers on the main thread.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Changes the quantity of one SKU in the cart. */
class UpdateCartGoodsNumUseCase(private val cartRepository: CartRepository) :
    UseCase<UpdateCartGoodsNumUseCase.Params, BaseResponse>() {

    data class Params(val productId: Long, val skuId: Long, val quantity: Int) : EmptyRequest()

    override fun execute(request: Params): Observable<BaseResponse> =
        cartRepository.updateCartGoodsNum(request)
}
