package cn.rensatix.app

/**
 * Makes the backend service of the search screens.
 */
object ApiServiceFactory2 {
    val instance: () -> ApiProvider = { ApiClient.instance().createService(ApiProvider::class.java) }
}
