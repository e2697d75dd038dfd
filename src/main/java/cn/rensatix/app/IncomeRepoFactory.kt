package cn.rensatix.app

/** Builds the income overview use case over the order repository. */
class IncomeRepoFactory : () -> MineIncomeRepo {
    override fun invoke(): MineIncomeRepo = MineIncomeRepo(RetrofitManager.repository.orderRepository())

    companion object {
        val instance = IncomeRepoFactory()
    }
}
