/*
 * Returns the Retrofit instance from the given ApiClient each time it is invoked.
 */
package cn.rensatix.app

import retrofit2.Retrofit

class ValueSupplier(private val source:ApiClient): Function0<Retrofit> {
    @Override
    override fun invoke(): Retrofit {
        return source.retrofit()
    }
}
