package cn.rensatix.app

/** Builds the fan-summary use case over the user repository. */
object SummaryRepositoryFactory : () -> FansSummaryUseCase {
    override fun invoke(): FansSummaryUseCase = FansSummaryUseCase(ServiceProvider2.provideShopApi())
}
