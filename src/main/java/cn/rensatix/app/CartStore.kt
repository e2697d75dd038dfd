package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderBean
import io.reactivex.Observable

/** Previews an order of cart SKUs: the stores, goods, address, coupons and totals. */
class CartStore(private val cartRepository: CartRepository = ServiceProvider2.provideFirstApi()) :
    UseCase<CartStore.Params, ObjectResponse<XtCartConfirmOrderBean>>() {

    /** couponType: 1 to pay partly with points; tickect: the quantity when one goods is bought at once. */
    data class Params(
        val skuIds: String,
        val couponType: Int?,
        val addressId: Long?,
        val couponId: Long?,
        val tickect: Int?
    ) : EmptyRequest()

    override fun execute(request: Params): Observable<ObjectResponse<XtCartConfirmOrderBean>> =
        cartRepository.confirmCart(request)
}
