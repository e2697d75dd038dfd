package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.XtCreateOrderBean
import io.reactivex.Observable

/** Places a self-operated order from the checked cart SKUs. */
class CreateOrderApi(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<CreateOrderApi.Request, ObjectResponse<XtCreateOrderBean>>() {

    /** skuIds as at checkout; quantity for a single goods; couponType 1 when points pay a part. */
    data class Request(
        val addressId: Long,
        val couponId: Long?,
        val quantity: Int?,
        val skuIds: String,
        val couponType: Int?
    ) : EmptyRequest()

    override fun execute(request: Request): Observable<ObjectResponse<XtCreateOrderBean>> =
        orderRepository.createOrder(request)
}
