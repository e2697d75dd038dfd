/*
 * When invoked, sends the wrapped flow's elements into the given producer scope through collectTo.
 */
package cn.rensatix.app

import kotlinx.coroutines.channels.ProducerScope

class LaunchSuspendLambda(private val action: ChannelBackedFlow) {
    suspend fun invoke(scope: ProducerScope<Any?>) {
        this.action.collectTo(scope)
    }
}
