package cn.rensatix.app

/**
 * Each call builds a new OrderConfirmApi around the repository's recharge API.
 */
val OrderConfirmApiProvider: () -> OrderConfirmApi = {
    OrderConfirmApi(ServiceProvider2.repository.provideRechargeApi())
}
