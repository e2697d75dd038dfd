package cn.rensatix.app

/** Hands out the API services, built by the app's one ApiClient. */
class ApiFactory private constructor() {
    fun <T> create(service: Class<T>): T = ApiClient.instance().createService(service)

    fun <T> createService(service: Class<T>): T = create(service)

    companion object {
        private val factory = ApiFactory()

        @JvmStatic
        fun getInstance(): ApiFactory = factory

        @get:JvmName("instanceValue")
        val instance: ApiFactory
            get() = factory
    }
}
