package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.XtActivityIncomeBean

class ActivityIncomeUseCase(
    private val orderRepository: OrderRepository
) : UseCase<ActivityIncomeUseCase.Request, ListResponse<XtActivityIncomeBean>>() {
    /**
     * equals and hashCode cover only id; inherited PagingBase state is ignored in comparisons.
     */
    data class Request(
        var id: Int
    ) : PagingBase()

    override fun execute(request: Request): ApiFlow<ListResponse<XtActivityIncomeBean>> {
        return orderRepository.getActivityIncome(request)
    }
}
