/*
 * Builds a fresh XtGoodsListUseCase on the provider's API per call.
 */
package cn.rensatix.app

object DefaultWgFactory : () -> XtGoodsListUseCase {
    override operator fun invoke(): XtGoodsListUseCase {
        return XtGoodsListUseCase(ServiceProvider.repository.provideApi())
    }
}
