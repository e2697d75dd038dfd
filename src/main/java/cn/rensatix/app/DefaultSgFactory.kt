package cn.rensatix.app

object DefaultSgFactory : TypeReferenceKts<GoodsDetailRequest> {
    /**
     * Each call constructs a new GoodsDetailRequest from the repository's API.
     */
    override operator fun invoke(): GoodsDetailRequest {
        return GoodsDetailRequest(ServiceProvider.repository.provideApi())
    }
}
