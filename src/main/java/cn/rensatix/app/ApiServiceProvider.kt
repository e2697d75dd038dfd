/*
 * Each call asks ApiFactory's shared instance to create a GoodsApi service.
 */
package cn.rensatix.app

object ApiServiceProvider : () -> GoodsApi {
    override fun invoke(): GoodsApi {
        return ApiFactory.getInstance().createService(GoodsApi::class.java)
    }
}
