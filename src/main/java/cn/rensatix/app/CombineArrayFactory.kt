/*
 * Supplies a new all-null array with one slot for each flow in the combiner, cast to the element
 * type.
 */
package cn.rensatix.app

@Suppress("UNCHECKED_CAST")
internal class CombineArrayFactory<T>(private val combiner: MultiFlowCombiner<T>) : () -> Array<T?> {
    override fun invoke(): Array<T?> = arrayOfNulls<Any>(combiner.flows.size) as Array<T?>
}
