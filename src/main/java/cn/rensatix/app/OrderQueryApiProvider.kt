package cn.rensatix.app

/**
 * Each call builds a new OrderQueryApi around the repository's recharge API.
 */
val OrderQueryApiProvider: () -> OrderQueryApi = {
    OrderQueryApi(ServiceProvider2.repository.provideRechargeApi())
}
