package cn.rensatix.app

class ArrayAction(private val holder: CombineFlowsLambda<*>) : () -> Array<Any?> {
    /**
     * A new array on every call, with every slot null.
     */
    override fun invoke(): Array<Any?> {
        // One slot per combined flow
        return arrayOfNulls<Any?>(holder.flows.size)
    }
}
