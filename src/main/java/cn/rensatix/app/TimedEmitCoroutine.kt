package cn.rensatix.app

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

/**
 * 先延时 [initialDelay]，之后每隔 [period] 发送一次
 *
 * @param initialDelay 初始延时时长
 * @param period emit间隔
 */
suspend fun ProducerScope<Unit>.emitTimed(initialDelay: Long, period: Long) {
    delay(initialDelay)
    // Runs until send or delay throws, such as on cancellation.
    while (true) {
        channel.send(Unit)
        delay(period)
    }
}
