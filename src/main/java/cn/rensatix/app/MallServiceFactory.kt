package cn.rensatix.app

/**
 * Makes the backend service of the mall tab.
 */
object MallServiceFactory {
    fun create(): ApiProvider = ApiClient.instance().createService(ApiProvider::class.java)
}
