/*
 * Function object that builds a fresh ApiDataSource from the repository's apiService on each call.
 */
package cn.rensatix.app

object ApiDataSourceProvider : () -> ApiDataSource {
    override fun invoke() =
        ApiDataSource(ServiceProvider2.repository.apiService())
}
