/*
 * Coroutine body for combining an array of flows with a three-argument transform. It is written as
 * a state machine that switches on label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Intrinsics

class CombineSuspendLambda(
    val flows: Array<Flow<*>>,
    val transform: Function3<Any?, Any?, Any?, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0;
    var result: Any? = null;
    var collector: FlowCollector2? = null;

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start creates a fresh copy holding the same flows and transform. The first argument
        // is stored as that copy's collector.
        val lambda = CombineSuspendLambda(flows, transform, completion as Continuation<Any?>);
        lambda.collector = value as FlowCollector2?;
        return lambda;
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs the new copy with a successful Unit result, so the copy enters at label 0.
        return (create(p1, p2 as Continuation<*>) as CombineSuspendLambda).invokeSuspend(Result.success(Unit));
    }

    fun combine(p1: Any?): Any? {
        // Only the inlined copy with a reified type argument has a real body
        Intrinsics.needClassReification();
        throw NullPointerException();
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Label 0 is the first entry and rethrows any failure it is given. Label 1 is the resume
        // after a suspension and ends with Unit. Any other label means resume was called before
        // invoke.
        when (label) {
            0 -> result.getOrThrow();
            1 -> {
                result.getOrThrow();
                return Unit;
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Only the inlined copy with a reified type argument has a real body
        Intrinsics.needClassReification();
        throw NullPointerException();
    }
}
