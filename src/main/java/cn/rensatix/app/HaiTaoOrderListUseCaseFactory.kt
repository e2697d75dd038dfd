/*
 * Builds a new HaiTaoOrderListUseCase on each invocation from the order repository exposed by
 * RetrofitManager.
 */
package cn.rensatix.app

object HaiTaoOrderListUseCaseFactory : Function0<HaiTaoOrderListUseCase> {
    override fun invoke(): HaiTaoOrderListUseCase {
        return HaiTaoOrderListUseCase(RetrofitManager.repository.orderRepository())
    }
}
