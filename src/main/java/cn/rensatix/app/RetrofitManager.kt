/*
 * Gathers getters for the app's API services and repositories. Many are aliases, such as the
 * UserRepository methods that all return userRepository(). Each call goes back to ApiFactory,
 * ServiceProvider2 or a new OrderRepositoryImpl, and this class stores no result.
 */
package cn.rensatix.app

/** Hands out the API services and repositories, built through ApiFactory and ServiceProvider2, under the names their callers use. */
class RetrofitManager private constructor() {
    val secondService: BrandService
        get() = brandService()
    val cartRepository
        get() = ServiceProvider2.provideFirstApi()

    /**
     * ApiFactory.create runs on every call, and secondService and getSecondService both route
     * here.
     */
    fun brandService(): BrandService = ApiFactory.getInstance().create(BrandService::class.java)
    @JvmName("brandServiceAgain")
    fun getSecondService(): BrandService = brandService()
    fun provideSecondApi(): CpsGoodsDetailRepository = ServiceProvider2.provideSecondApi()
    fun getApiService(): ApiProvider = ServiceProvider2.getApiService()
    fun orderRepository() = OrderRepositoryImpl()
    fun userRepository(): UserRepository = ServiceProvider2.provideShopApi()
    fun provideUserRepository(): UserRepository = userRepository()
    fun provideSettingApi(): UserRepository = userRepository()
    fun summaryService(): UserRepository = userRepository()
    fun getShopApi(): ShopApiRepository = ServiceProvider2.provideWithdrawApi()
    fun couponRepository(): CouponRepositoryImpl = ServiceProvider2.provideBalanceApi()
    fun actionService(): FindGoodsApi = ApiFactory.getInstance().create(FindGoodsApi::class.java)

    companion object {
        val repository = RetrofitManager()
        val orderRepository
            get() = repository.orderRepository()

        fun provideUserApi(): UserRepository = repository.userRepository()
        fun provideShopApi(): UserRepository = repository.userRepository()
    }
}
