package cn.rensatix.app

/** Builds the activity income use case over the order repository. */
class ActivityRepoFactory : () -> ActivityIncomeUseCase {
    override fun invoke(): ActivityIncomeUseCase = ActivityIncomeUseCase(RetrofitManager.repository.orderRepository())

    companion object {
        val instance = ActivityRepoFactory()
    }
}
