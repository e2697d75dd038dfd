package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.XtActivityIncomeBean
import io.reactivex.Observable

class ActivityIncomeUseCase(
    private val orderRepository: OrderRepository
) : UseCase<ActivityIncomeUseCase.Request, ListResponse<XtActivityIncomeBean>>() {
    /**
     * equals and hashCode cover only category; inherited PagingBase state and the picked time zone
     * are ignored in comparisons.
     */
    data class Request(
        var category: Int
    ) : PagingBase() {
        var timeZoneId: Int? = null
    }

    override fun execute(request: Request): Observable<ListResponse<XtActivityIncomeBean>> {
        return orderRepository.getActivityIncome(request)
    }
}
