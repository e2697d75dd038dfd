/*
 * Wraps a cart-deletion request for the use-case framework and passes it unchanged to the cart
 * repository, returning that call's response stream.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

class DeleteCartGoodsUseCase(private val cartRepository: CartRepository) :
    UseCase<DeleteCartGoodsUseCase.DeleteCartGoodsReq, BaseResponse>() {
    companion object {
        /**
         * 0：未选择 1：选择
         */
        const val UNSELECTED = 0
        const val SELECTED = 1
    }

    /**
     * allCheck is meant to hold UNSELECTED or SELECTED; skuIds is passed on as a single string.
     */
    data class DeleteCartGoodsReq(
        val allCheck: Int,
        val skuIds: String
    ) : EmptyRequest()
    override fun execute(request: DeleteCartGoodsReq): Observable<BaseResponse> {
        return cartRepository.deleteCartGoods(request)
    }
}
