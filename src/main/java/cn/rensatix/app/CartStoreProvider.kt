/*
 * Function object that builds a new CartStore from the repository's first API on each call.
 */
package cn.rensatix.app

object CartStoreProvider : () -> CartStore {
    override fun invoke() = CartStore(
        ServiceProvider2.repository.provideFirstApi()
    )
}
