/*
 * Use case that passes its empty request to the order repository's recharge-income call and
 * returns that Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.RechargeIncomeBean
import io.reactivex.Observable

class RechargeIncomeSource (
        private val orderRepository: OrderRepository
): UseCase<EmptyRequest, ObjectResponse<RechargeIncomeBean>>() {
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<RechargeIncomeBean>> {
        return orderRepository.getRechargeIncome(request)
    }
}
