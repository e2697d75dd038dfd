/*
 * Suspend function reference whose invoke passes a value to the collector's emit. Its owner, name
 * and signature overrides describe FlowCollector's emit member for Kotlin reflection.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class EmitReference : FunctionReference(3), suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(value)

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FlowCollector::class.java)
    }

    override fun getName(): String {
        return "emit"
    }

    override fun getSignature(): String {
        return "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    }
}
