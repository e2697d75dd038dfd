/*
 * Singleton factory that returns a new CouponGoodsParams on every invocation.
 */
package cn.rensatix.app

object DefaultStateHolder : () -> CouponGoodsParams {
    override fun invoke(): CouponGoodsParams {
        return CouponGoodsParams()
    }
}
