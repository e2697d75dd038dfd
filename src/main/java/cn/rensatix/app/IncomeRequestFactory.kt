/*
 * Singleton factory; each invoke builds a new IncomeRequest over RetrofitManager's order
 * repository.
 */
package cn.rensatix.app

object IncomeRequestFactory : Function0<IncomeRequest> {

    override fun invoke(): IncomeRequest {
        return IncomeRequest(
            repository = RetrofitManager.repository.orderRepository(),
        )
    }
}
