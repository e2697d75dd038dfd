/*
 * Each invoke returns a new OrderUseCase over the repository's order API.
 */
package cn.rensatix.app

object DefaultSharedFactory : Function0<OrderUseCase> {
    override fun invoke(): OrderUseCase {
        return OrderUseCase(
            ServiceProvider.repository.provideOrderApi()
        )
    }
}
