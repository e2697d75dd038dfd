/*
 * Wraps the block in a FunctionRunnable, and each call returns a new instance.
 */
package cn.rensatix.app

/**
 * 将函数包装为 [Runnable]
 */
fun toRunnable(block: () -> Unit): Runnable {
    return FunctionRunnable(block)
}
