/*
 * Each call builds a new FirstApiProvider around the repository's first API.
 */
package cn.rensatix.app

object SingletonProvider2 : () -> FirstApiProvider {

    override fun invoke(): FirstApiProvider {
        return FirstApiProvider(firstApi = ServiceProvider2 .repository.provideFirstApi())
    }

}
