package cn.rensatix.app

abstract class OperationDescriptor {
    abstract fun perform(data: Any?): Any?

    abstract val holder: ConsensusOperation<*>?

    // True when this descriptor's operation has a lower priority than the operation of op.
    fun isGreaterThan(op: OperationDescriptor): Boolean {
        // A missing operation on either side gives false.
        val operation = holder ?: return false
        val other = op.holder ?: return false
        // Example: priorities 1 and 3 give true; equal priorities give false.
        return operation.priority < other.priority
    }

    override fun toString(): String {
        return "$classSimpleName@$hexAddress"
    }
}
