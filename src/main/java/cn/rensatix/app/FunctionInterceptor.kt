/*
 * Implements aub by handing each chain straight to the wrapped function.
 */
package cn.rensatix.app

/**
 * 拦截器实现
 */
class FunctionInterceptor(
    private val function: (aub.a) -> pub
) : aub {
    override fun a(chain: aub.a): pub {
        return function(chain)
    }
}
