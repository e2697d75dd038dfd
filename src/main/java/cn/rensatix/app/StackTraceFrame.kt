/*
 * Coroutine stack frame that links to a caller frame and returns a fixed stack trace element.
 */
package cn.rensatix.app

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class StackTraceFrame(
    override val callerFrame: CoroutineStackFrame?,
    private val stackTraceElement: StackTraceElement
) : CoroutineStackFrame {
    override fun getStackTraceElement(): StackTraceElement = stackTraceElement
}
