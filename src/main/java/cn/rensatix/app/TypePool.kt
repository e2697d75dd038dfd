/*
 * Registry that keeps types in a list, so a type's id is its position in registration order. Class
 * lookups first try an exact match and then assignability.
 */
package cn.rensatix.app

import java.util.ArrayList

/**
 * A type pool implementing all the methods of [TypeRegistry].
 */
open class TypePool(
    open val initialCapacity: Int = 0,
    open val types: MutableList<Type<*>> = ArrayList(initialCapacity)
) : TypeRegistry {
    override val size: Int
        get() = types.size

    /**
     * The id is a list index, so an id outside 0 until size throws IndexOutOfBoundsException.
     */
    override fun <T> getType(id: Int): Type<T> {
        @Suppress("UNCHECKED_CAST")
        return types[id] as Type<T>
    }

    /**
     * Duplicates are appended as well, and each copy gets its own index.
     */
    override fun <T> register(type: Type<T>) {
        types.add(type)
    }

    override operator fun contains(clazz: Class<*>): Boolean {
        return CollectionPredicates.any(types, ClassMatcher(clazz))
    }

    override fun indexOf(clazz: Class<*>): Int {
        var index = types.indexOfFirst { it.clazz == clazz }
        if (index != -1) {
            return index
        }
        // With no exact match, the first registered supertype wins. Example: with types
        // [CharSequence, String], String gives 1 from the exact pass, while StringBuilder gives 0.
        index = 0
        for (e in types) {
            if (e.clazz.isAssignableFrom(clazz)) {
                return index
            }
            index++
        }

        return -1

    }
}
