/*
 * Builds a null-filled array with one slot for each flow in the holder.
 */
package cn.rensatix.app

class LazyArrayFactory(private val flowsHolder: CombinedFlow3<*>) : Function0<Array<Any?>> {

    override fun invoke(): Array<Any?>{
        val flows = flowsHolder.flows
        return arrayOfNulls<Any>(flows.size)
    }

}
