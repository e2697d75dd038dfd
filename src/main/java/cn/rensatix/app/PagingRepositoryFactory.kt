package cn.rensatix.app

/** Builds the paged fan-ranking use case over the user repository. */
object PagingRepositoryFactory : () -> FansUseCase {
    override fun invoke(): FansUseCase = FansUseCase(ServiceProvider2.provideShopApi())
}
