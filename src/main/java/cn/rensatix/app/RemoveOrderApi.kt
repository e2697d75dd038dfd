package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse

/** Deletes a finished self-operated order. */
class RemoveOrderApi(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<ApiService2.RemoveOrderRequest, BaseResponse>() {

    override fun execute(request: ApiService2.RemoveOrderRequest): ApiFlow<BaseResponse> = orderRepository.removeOrder(request)
}
