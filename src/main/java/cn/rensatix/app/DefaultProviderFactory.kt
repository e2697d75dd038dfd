/*
 * Each invoke builds a new DG around RetrofitManager's repository API service.
 */
package cn.rensatix.app

/**
 * 创建 [DG] 实例。
 */
object DefaultProviderFactory : Function0<DG> {
    override fun invoke(): DG = DG(RetrofitManager.repository.apiService())
}
