/*
 * Allocates a null-filled array with one slot per flow in the holder.
 */
package cn.rensatix.app

class ArrayAllocator2(val holder: CombineFlowsLambda2<Any>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return Array<Any?>(holder.flows.size) { null }
    }
}
