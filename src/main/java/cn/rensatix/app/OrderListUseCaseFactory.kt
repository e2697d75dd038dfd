/*
 * Function object whose every invoke builds a new OrderListUseCase over the order repository;
 * instance is one shared factory.
 */
package cn.rensatix.app

class OrderListUseCaseFactory : () -> OrderListUseCase {
    override fun invoke(): OrderListUseCase {
        return OrderListUseCase(
            RetrofitManager.repository.orderRepository(),
        )
    }
    companion object {
        val instance = OrderListUseCaseFactory()
    }

}
