package cn.rensatix.app

import java.util.concurrent.TimeUnit

/**
 * Every count and eviction call is forwarded to delegate.
 */
class ConnectionPoolWrapper {
    /**
     * Creates a new connection pool with a keep-alive duration, [keepAliveDuration], and a
     * maximum number of idle connections, [maxIdleConnections].
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) : this(ConnectionPoolCore(TaskScheduler.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit))

    /**
     * The given core is used as it is, so several wrappers can share one pool.
     */
    constructor(delegate: ConnectionPoolCore) {
        this.delegate = delegate
    }

    /**
     * Creates a new connection pool. Uses a default configuration of 5 idle connections,
     * which will keep alive for 5 minutes.
     */
    constructor() : this(5, 5L, TimeUnit.MINUTES)

    val delegate: ConnectionPoolCore

    /** Returns the number of idle connections in the pool. */
    val idleConnectionCount
        get() = delegate.idleConnectionCount()

    /** Returns total number of connections in the pool. */
    val connectionCount
        get() = delegate.connectionCount()

    /** Close and remove all idle connections in the pool. */
    fun evictAll() = delegate.evictAll()
}
