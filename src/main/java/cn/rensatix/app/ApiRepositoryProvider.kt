/*
 * Acts as a factory function: each call wraps the API from RetrofitManager.repository.createApi()
 * in a new ApiRepository.
 */
package cn.rensatix.app

object ApiRepositoryProvider : () -> ApiRepository {
    override fun invoke(): ApiRepository {
        return ApiRepository(RetrofitManager.repository.createApi())
    }
}
