/*
 * Singleton factory that builds a fresh homepage use case over the order API on each call.
 */
package cn.rensatix.app

object DefaultProviderHolder : Function0<HaitaoHomepageUseCase> {

    override fun invoke(): HaitaoHomepageUseCase {

        val t = HaitaoHomepageUseCase(ServiceProvider2.provideOrderApi())

        return t

    }

}
