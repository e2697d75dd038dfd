package cn.rensatix.app

/** Builds the user's asset use case over the user repository. */
object AssetServiceFactory {
    fun create(): AssetService = AssetService(ServiceProvider2.provideShopApi())
}
