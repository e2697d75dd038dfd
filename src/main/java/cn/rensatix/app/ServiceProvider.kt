package cn.rensatix.app

/**
 * Each call wraps the order service taken from the shared repository.
 */
fun provideOrderHolder() = OrderRequestHolder(ServiceProvider.repository.getOrderService())

/** Hands out the goods, user, order and coupon services (through ApiFactory and ServiceProvider2) under the names their callers use. */
object ServiceProvider {
    val repository: ServiceProvider
        get() = this

    fun provideGoodsApi(): BrandService = ApiFactory.getInstance().create(BrandService::class.java)
    fun provideApi(): GoodsRepositoryImpl = GoodsRepositoryImpl.getInstance(ApiFactory.getInstance().create(GoodsApi::class.java))
    fun userRepository(): UserRepository = ServiceProvider2.provideShopApi()
    fun getOrderService() = OrderRepositoryImpl()
    fun provideBalanceApi(): CouponRepositoryImpl = ServiceProvider2.provideBalanceApi()
}
