/*
 * Maps each cart use case's request object onto the matching CartApi call, unpacking its fields in
 * the order the api takes them. One repository per process is created lazily in getInstance, with
 * double-checked locking on the companion.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartBean
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderBean
import io.reactivex.Observable

/** The cart's data source: hands each cart use case's request to CartApi. */
class CartRepository private constructor(private val api: CartApi) {

    fun getCartList(r: GetCartListUseCase.Params): Observable<ObjectResponse<XtCartBean>> = api.listByCart(r.allCheck, r.skuIds)

    fun addToCart(r: AddGoodsToCartUseCase.AddGoodsToCartReq): Observable<BaseResponse> = api.addCart(r.productId, r.skuId, r.quantity)

    fun updateCartGoodsNum(r: UpdateCartGoodsNumUseCase.Params): Observable<BaseResponse> =
        api.reelectQuantity(r.productId, r.skuId, r.quantity)

    /**
     * newSkuId is passed before oldSkuId, with the quantity last.
     */
    fun reSelectCartGoodsSku(r: ReSelectCartGoodsSkuUseCase.ReSelectCartGoodsSkuReq): Observable<BaseResponse> =
        api.reelectCart(r.productId, r.newSkuId, r.oldSkuId, r.quantity)

    fun deleteCartGoods(r: DeleteCartGoodsUseCase.DeleteCartGoodsReq): Observable<BaseResponse> = api.removeCart(r.allCheck, r.skuIds)

    fun confirmCart(r: CartStore.Params): Observable<ObjectResponse<XtCartConfirmOrderBean>> =
        api.confirmCart(r.skuIds, r.couponType, r.addressId, r.couponId, r.tickect)

    companion object {
        // @Volatile makes a repository written inside the lock visible to threads doing the first,
        // unlocked check.
        @Volatile
        private var instance: CartRepository? = null

        /** The first api passed is kept; later calls return the same repository. */
        fun getInstance(api: CartApi): CartRepository = instance ?: synchronized(this) {
            // The check runs again inside the lock, so two threads that both saw null still create
            // only one repository.
            instance ?: CartRepository(api).also { instance = it }
        }
    }
}
