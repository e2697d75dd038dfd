/*
 * A no-argument function object that builds a new OrderSettlementUseCase on each invoke, using
 * RetrofitManager's order repository; instance holds one shared factory.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

class OrderSettlementUseCaseFactory : Lambda<OrderSettlementUseCase>(0), Function0<OrderSettlementUseCase> {
    override fun invoke(): OrderSettlementUseCase {
        return OrderSettlementUseCase(RetrofitManager.repository.orderRepository())
    }

    companion object {
        val instance: OrderSettlementUseCaseFactory = OrderSettlementUseCaseFactory()
    }
}
