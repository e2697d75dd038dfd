package cn.rensatix.app

/**
 * Receive handler of the first source in a two-source combine: stores the received value and,
 * once the second source has a value too, passes both values to the owner's transform.
 */
class SelectCollector(
    @JvmField
    val scope: FlowOwner,
    @JvmField
    val collectorState: Refs.Deferred2,
    @JvmField
    val sourceFlow: ReceiveSource,
    @JvmField
    val resultHolder: Refs.FlowState,
    @JvmField
    val inputHolder: Refs.FlowState,
    @JvmField
    val sinkState: Refs.Deferred2,
    @JvmField
    val sourceChannel: ReceiveSource
) : suspend (Any?) -> Unit {

    /**
     * The value is stored before the check, so a later value from the second source still sees
     * this one.
     */
    override suspend fun invoke(value: Any?) {
        resultHolder.value = value
        // Nothing is emitted until the second source has received a value.
        if (inputHolder.value != null) {
            // the null symbol stands for a received null value
            val result: Any?
            if (resultHolder.value === FlowMerge.nullSymbol()) result = null else result = resultHolder.value
            val `object`: Any?
            if (inputHolder.value === FlowMerge.nullSymbol()) `object` = null else `object` = inputHolder.value
            // The transform gets both values, with the null symbol turned back into null.
            scope.transform.invoke(scope.collector, result, `object`)
        }
    }
}
