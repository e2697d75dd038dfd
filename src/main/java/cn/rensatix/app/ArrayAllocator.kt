/*
 * Each call returns a new null-filled array with one slot per source flow.
 */
package cn.rensatix.app

class ArrayAllocator(val source: CombinedFlow<*, *>) : () -> Array<Any?> {
    override fun invoke() = arrayOfNulls<Any>(source.flows.size)
}
