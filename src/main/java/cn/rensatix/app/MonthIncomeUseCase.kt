/*
 * Use case that fetches one month's income detail: execute hands the MonthIncomeRequest straight
 * to the order repository and returns its Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.MonthIncomeDetailBean
import io.reactivex.Observable

class MonthIncomeUseCase(val orderRepository: OrderRepository) :
    UseCase<MonthIncomeUseCase.MonthIncomeRequest, ObjectResponse<MonthIncomeDetailBean>>() {

    override fun execute(request: MonthIncomeRequest)
            : Observable<ObjectResponse<MonthIncomeDetailBean>> =
        orderRepository.getMonthIncomeDetail(request)

    data class MonthIncomeRequest(
        var date: String
    ) : EmptyRequest() {
        // Only the date appears in the text form.
        override fun toString(): String = "Req(date=$date)"
    }
}
