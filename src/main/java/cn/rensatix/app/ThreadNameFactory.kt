/*
 * Creates DaemonThreads named from the pool config: in mode 1 every thread gets the bare prefix,
 * otherwise each gets prefix-N, where N comes from the shared counter, giving prefix-1, then
 * prefix-2.
 */
package cn.rensatix.app

import java.util.concurrent.ThreadFactory

class ThreadNameFactory(private val poolConfig: PoolConfig) : ThreadFactory {

    override fun newThread(r: Runnable): DaemonThread {
        return DaemonThread(
            poolConfig,
            r,
            if (poolConfig.mode == 1) poolConfig.namePrefix else poolConfig.namePrefix + "-" + poolConfig.counter.incrementAndGet()
        )
    }
}
