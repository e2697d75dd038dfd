/*
 * Each call wraps RetrofitManager's order repository in a new RechargeIncomeSource.
 */
package cn.rensatix.app

object RechargeIncomeSourceProvider : () -> RechargeIncomeSource {
    override fun invoke(): RechargeIncomeSource {
        val repo = RetrofitManager.orderRepository
        return RechargeIncomeSource(repo)
    }
}
