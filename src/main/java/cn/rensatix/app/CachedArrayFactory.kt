/*
 * Array supplier bound to a CombinedFlow; invoke reads the owner's flow count before throwing.
 */
package cn.rensatix.app

/**
 * 数组工厂：combine 中 reified 数组创建的模板，直接调用时抛出异常。
 */
class CachedArrayFactory(private val owner: CombinedFlow<*, *>) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        owner.flows.size
        throw NullPointerException()
    }
}
