/*
 * Each invoke builds a new QueryCouponUseCase over the repository's balance API.
 */
package cn.rensatix.app

object DefaultLazyFactory : Function0<QueryCouponUseCase> {
    override fun invoke(): QueryCouponUseCase {
        return QueryCouponUseCase(ServiceProvider.repository.provideBalanceApi())
    }
}
