/*
 * Function object that builds a new XtGoodsListUseCase from the repository's goods API on each
 * call.
 */
package cn.rensatix.app

object DefaultConfigProvider: () -> XtGoodsListUseCase {
    override fun invoke(): XtGoodsListUseCase {
        return XtGoodsListUseCase(ServiceProvider.repository.provideGoodsApi())
    }


}
