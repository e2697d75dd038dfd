/*
 * Declares the income calls on the order service. Each returns an RxJava Observable of a response
 * wrapper: ListResponse for listed rows and ObjectResponse for a single summary.
 * OrderRepositoryImpl implements all seven. The EmptyRequest parameters carry nothing that
 * implementation reads, so callers pass one only to fit the use-case shape.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.MineIncomeDetailBean
import cn.cymenia.domin.bean.order.MonthIncomeDetailBean
import cn.cymenia.domin.bean.order.OrderSettlementBean
import cn.cymenia.domin.bean.order.RechargeIncomeBean
import cn.cymenia.domin.bean.order.WithdrawInfoBean
import cn.cymenia.domin.bean.order.XtActivityIncomeBean
import cn.cymenia.domin.bean.order.XtIncomeDetailBean
import io.reactivex.Observable

/** The income and withdrawal calls the income use cases make on the order service. */
interface OrderRepository {
    fun getActivityIncome(request: ActivityIncomeUseCase.Request): Observable<ListResponse<XtActivityIncomeBean>>

    /**
     * Filters the income rows by a day and an income type, which the implementation passes to the
     * endpoint unchanged.
     */
    fun getIncomeDetail(request: IncomeRequest.IncomeDetailRequest): Observable<ListResponse<XtIncomeDetailBean>>

    fun getMineIncome(request: EmptyRequest): Observable<ObjectResponse<MineIncomeDetailBean>>

    fun getMonthIncomeDetail(request: MonthIncomeUseCase.MonthIncomeRequest): Observable<ObjectResponse<MonthIncomeDetailBean>>

    fun getSettlement(request: EmptyRequest): Observable<ListResponse<OrderSettlementBean>>

    fun getRechargeIncome(request: EmptyRequest): Observable<ObjectResponse<RechargeIncomeBean>>

    fun getWithdrawInfo(request: EmptyRequest): Observable<ObjectResponse<WithdrawInfoBean>>
}
