/*
 * Factory lambda that builds a new CartUpdateRequest around the repository's API on each call.
 */
package cn.rensatix.app

object SingletonProvider : () -> CartUpdateRequest {
    override fun invoke(): CartUpdateRequest {
        return CartUpdateRequest(RetrofitManager.repository.getApi())
    }
}
