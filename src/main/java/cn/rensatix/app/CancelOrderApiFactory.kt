/*
 * Singleton factory; each invoke builds a new CancelOrderApi over RetrofitManager's order
 * repository.
 */
package cn.rensatix.app

object CancelOrderApiFactory : Function0<CancelOrderApi> {

    override fun invoke(): CancelOrderApi {
        return CancelOrderApi(
            orderRepository = RetrofitManager.repository.orderRepository()
        )
    }
}
