/*
 * Function object that builds a new MonthIncomeUseCase over RetrofitManager's order repository on
 * each call.
 */
package cn.rensatix.app

class DefaultClientFactory :
    () -> MonthIncomeUseCase {

    companion object {
        val DEFAULT: () -> MonthIncomeUseCase = DefaultClientFactory()
    }

    override fun invoke(): MonthIncomeUseCase =
            MonthIncomeUseCase(RetrofitManager.repository.orderRepository())
}
