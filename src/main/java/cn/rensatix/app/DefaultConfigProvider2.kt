/*
 * Each call creates a new RemoteConfig2 around ServiceProvider.repository.provide().
 */
package cn.rensatix.app

val defaultConfigProvider = {
    RemoteConfig2(
        ServiceProvider.repository.provide()
    )
}
