/*
 * Exposes an EmitReference instance, cast unchecked to a function taking a collector, a value and
 * a continuation.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
internal val defaultCollector =
    EmitReference() as (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any?
