package cn.rensatix.app

class LaunchSuspendLambda(private val action: ChannelBackedFlow) {
    suspend fun invoke(scope: ProducerScope<Any?>) {
        // All sending happens in collectTo; this only forwards the producer scope.
        this.action.collectTo(scope)
    }
}
