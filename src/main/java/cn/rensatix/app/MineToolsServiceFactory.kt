package cn.rensatix.app

/** Builds the Mine tab's tools and banner use case over the common repository. */
object MineToolsServiceFactory {
    fun create(): MineToolsUseCase = MineToolsUseCase(ServiceProvider2.provideAccountApi())
}
