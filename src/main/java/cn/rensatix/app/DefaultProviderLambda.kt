/*
 * Supplies a new XtGoodsListUseCase on every call, each one backed by the order API from
 * ServiceProvider2.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

internal object DefaultProviderLambda : Lambda<XtGoodsListUseCase>(0), Function0<XtGoodsListUseCase> {
    override fun invoke(): XtGoodsListUseCase {
        return XtGoodsListUseCase(ServiceProvider2.provideOrderApi())
    }
}
