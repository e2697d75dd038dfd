package cn.rensatix.app

object DefaultSgFactory : () -> GoodsDetailRequest {
    /**
     * Each call constructs a new GoodsDetailRequest.
     */
    override operator fun invoke(): GoodsDetailRequest {
        return GoodsDetailRequest()
    }
}
