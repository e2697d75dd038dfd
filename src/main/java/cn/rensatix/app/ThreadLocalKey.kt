package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

/**
 * ThreadLocal 键值类
 *
 * 用于在协程上下文中存储 ThreadLocal 值的键
 */
data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
