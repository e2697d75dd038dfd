package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.MineIncomeDetailBean
import io.reactivex.Observable

/** Loads the income overview: balances, withdrawn total, and today's and this month's order income. */
class MineIncomeRepo(private val orderRepository: OrderRepository) : UseCase<EmptyRequest, ObjectResponse<MineIncomeDetailBean>>() {
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<MineIncomeDetailBean>> = orderRepository.getMineIncome(request)
}
