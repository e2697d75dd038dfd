package cn.rensatix.app

/**
 * 基于 [java.util.AbstractSet] 的可变集合骨架，元素个数由 [count] 提供
 */
@SinceKotlin("1.1")
abstract class BaseSizedSet<E> : java.util.AbstractSet<E>(), MutableSet<E> {
    /**
     * Returns the amount of elements in this set
     */
    abstract fun count(): Int

    /**
     * Final, so subclasses supply the size only through count().
     */
    final override val size: Int get() = count()

    abstract override fun add(element: E): Boolean
}
