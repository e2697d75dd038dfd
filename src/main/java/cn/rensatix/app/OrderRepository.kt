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

/** The income and withdrawal calls the income use cases make on the order service. */
interface OrderRepository {
    fun getActivityIncome(request: ActivityIncomeUseCase.Request): ApiFlow<ListResponse<XtActivityIncomeBean>>

    fun getIncomeDetail(request: IncomeRequest.IncomeDetailRequest): ApiFlow<ListResponse<XtIncomeDetailBean>>

    fun getMineIncome(request: EmptyRequest): ApiFlow<ObjectResponse<MineIncomeDetailBean>>

    fun getMonthIncomeDetail(request: MonthIncomeUseCase.MonthIncomeRequest): ApiFlow<ObjectResponse<MonthIncomeDetailBean>>

    fun getSettlement(request: EmptyRequest): ApiFlow<ListResponse<OrderSettlementBean>>

    fun getRechargeIncome(request: EmptyRequest): ApiFlow<ObjectResponse<RechargeIncomeBean>>

    fun getWithdrawInfo(request: EmptyRequest): ApiFlow<ObjectResponse<WithdrawInfoBean>>
}
