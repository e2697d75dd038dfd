package cn.rensatix.app

object DefaultWgFactory : TypeReferenceKts<XtGoodsListUseCase> {
    /**
     * Each call constructs a new XtGoodsListUseCase from the repository's API.
     */
    override operator fun invoke(): XtGoodsListUseCase {
        return XtGoodsListUseCase(ServiceProvider.repository.provideApi())
    }
}
