package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.XtIncomeDetailBean
import io.reactivex.Observable

/** Loads the income detail rows of one day (or all days when day is empty) for one income type. */
class IncomeRequest(private val repository: OrderRepository) :
    UseCase<IncomeRequest.IncomeDetailRequest, ListResponse<XtIncomeDetailBean>>() {
    override fun execute(request: IncomeDetailRequest): Observable<ListResponse<XtIncomeDetailBean>> = repository.getIncomeDetail(request)

    data class IncomeDetailRequest(val day: String, val type: Int) : EmptyRequest()
}
