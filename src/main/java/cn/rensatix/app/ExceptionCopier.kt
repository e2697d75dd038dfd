/*
 * Builds a new throwable by passing the original exception as the only argument to the stored
 * constructor.
 */
package cn.rensatix.app

import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class ExceptionCopier(val exceptionConstructor: Constructor<out Throwable>) : (Throwable) -> Throwable? {
    // 构造失败时返回 null
    override fun invoke(e: Throwable): Throwable? =
        runCatching {
            exceptionConstructor.newInstance(e) as Throwable
        }.getOrNull()
}
