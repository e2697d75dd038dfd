package cn.rensatix.app

/** Builds the invite-poster use case over the common repository. */
object RepoFactory : () -> InvitePosterUseCase {
    override fun invoke(): InvitePosterUseCase = InvitePosterUseCase(ServiceProvider2.provideAccountApi())
}
