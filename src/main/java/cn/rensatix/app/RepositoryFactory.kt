package cn.rensatix.app

/** Builds the circle material use case over the find-goods repository. */
class RepositoryFactory : () -> MaterialListUseCase {
    override fun invoke(): MaterialListUseCase = MaterialListUseCase(ServiceProvider2.provideAccountApi())

    companion object {
        @JvmField
        val INSTANCE = RepositoryFactory()
    }
}
