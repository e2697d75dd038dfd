package cn.rensatix.app

object ServiceProvider2 {
    /**
     * Lazy values are synchronized by default, so each of these services is created once, on first
     * use, and then reused.
     */
    private val thirdService = lazy { ApiFactory.getInstance().create(ApiService3::class.java) }
    private val couponService = lazy { ApiFactory.getInstance().create(CouponApi::class.java) }
    private val goodsService = lazy { ApiFactory.getInstance().create(GoodsApi::class.java) }

    /**
     * Each provide call asks ApiFactory for a new API object before passing it to the repository's
     * getInstance.
     */
    fun provideFirstApi() = CartRepository.getInstance(
            ApiFactory.getInstance().create(CartApi::class.java)
    )
    fun provideAccountApi() = FindGoodsRepository.getInstance(
            ApiFactory.getInstance().create(FindGoodsApi::class.java),
            Analytics.getInstance()
    )
    fun provideSecondApi(): CpsGoodsDetailRepository = CpsGoodsDetailRepository.getOrCreate(ApiFactory.getInstance().create(BrandService::class.java))

    /**
     * Does not reuse couponService. It requests its own CouponApi on every call.
     */
    fun provideBalanceApi() = CouponRepositoryImpl.obtain(
            ApiFactory.getInstance().create(CouponApi::class.java)
    )

    fun provideOrderApi(): GoodsRepositoryImpl {
        return GoodsRepositoryImpl.getInstance(ApiFactory.getInstance().create(GoodsApi::class.java))
    }
    fun provideRechargeApi() = RechargeRepository.getInstance(
        ApiFactory.getInstance().create(RechargeApi::class.java)
    )
    fun provideWithdrawApi() = ShopApiRepository.getInstance(
        ApiFactory.getInstance().create(ShopApi::class.java)
    )
    fun provideShopApi(): UserRepository = UserRepository.getOrCreate(ApiFactory.getInstance().create(UserApi::class.java), UserManager.getInstance())

    /** Callers reach the providers through repository (this object). */
    val repository: ServiceProvider2
        get() = this

    fun getApiService(): ApiProvider = ApiFactory.getInstance().create(ApiProvider::class.java)

    fun getFirstService(): ApiService3 = thirdService.value
    fun provideCouponService(): CouponApi = couponService.value
    fun getThirdService(): GoodsApi = goodsService.value

}
