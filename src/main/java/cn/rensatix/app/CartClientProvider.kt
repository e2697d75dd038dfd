/*
 * Builds a new SettingApi around the repository's setting API on every call.
 */
package cn.rensatix.app

object CartClientProvider : () -> SettingApi {
    override fun invoke(): SettingApi {
        return SettingApi(RetrofitManager.repository.provideSettingApi())
    }
}
