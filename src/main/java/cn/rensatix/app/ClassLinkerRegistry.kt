/*
 * Every default method here wraps its function and ends in registerClassLinker, so an implementer
 * supplies only that method and registerLinkerIds. A Resolver passes through ResolverWrapper and
 * then ClassLinkerWrapper, a KClass-returning function through ClassLinkerFactoryWrapper and then
 * ClassLinkerWrapper, and an index-returning function goes straight to LinkerWrapper.
 */
package cn.rensatix.app

import kotlin.reflect.KClass

/**
 * 注册数据与 [ItemBinder] 类型之间的映射
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
interface ClassLinkerRegistry<T : Any> {
    fun registerClassLinker(classLinker: ClassLinker<T>)

    /**
     * 将返回 Class 的函数包装后注册
     */
    fun registerClassLinkerFunction(classLinker: (Int, T) -> Class<out ItemBinder<T, *>>) {
        registerClassLinker(ClassLinkerWrapper(classLinker))
    }

    /**
     * 将 [Resolver] 转换为返回 Class 的函数后注册
     */
    fun registerResolver(resolver: Resolver<T>) {
        registerClassLinkerFunction(ResolverWrapper(resolver))
    }

    /**
     * 将返回 KClass 的函数转换为返回 Class 的函数后注册
     */
    fun registerClassLinkerFactory(classLinker: (Int, T) -> KClass<out ItemBinder<T, *>>) {
        registerClassLinkerFunction(ClassLinkerFactoryWrapper(classLinker))
    }

    /**
     * 将返回下标的函数包装后注册
     */
    fun registerLinkerFunction(linker: (Int, T) -> Int) {
        registerClassLinker(LinkerWrapper(linker))
    }

    fun registerLinkerIds(linker: LinkerByPosition<T>)
}
