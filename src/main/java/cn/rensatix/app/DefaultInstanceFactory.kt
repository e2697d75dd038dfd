/*
 * Factory function whose every call builds a new ServiceHolder around RetrofitManager's shop API.
 */
package cn.rensatix.app

object DefaultInstanceFactory : () -> ServiceHolder {
    override fun invoke(): ServiceHolder {
        return ServiceHolder(RetrofitManager.provideShopApi())
    }
}
