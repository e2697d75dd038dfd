package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean

/** Reads the logistics of a self-operated order. */
class LogisticalRequest(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<LogisticalRequest.Params, ObjectResponse<SelfEbussinessLogisticsBean>>() {

    data class Params(val orderId: Int) : EmptyRequest()

    override fun execute(request: LogisticalRequest.Params): ApiFlow<ObjectResponse<SelfEbussinessLogisticsBean>> = orderRepository.getLogistics(request)
}
