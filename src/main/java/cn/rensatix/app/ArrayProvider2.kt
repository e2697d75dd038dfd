package cn.rensatix.app

import kotlin.jvm.internal.Lambda

// Array factory lambda for ArrayFlowMerger; this non-inlined copy always throws.
class ArrayProvider2(
    val owner: ArrayFlowMerger
) : Lambda<Array<Any?>>(0), Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        val size = owner.upstreams.size
        throw NullPointerException()
    }
}
