/*
 * Reads the next line into the shared ref and returns it; null marks the end of the stream.
 */
package cn.rensatix.app

import java.io.BufferedReader
import kotlin.jvm.internal.Ref

class ReadLineAction(private val result: Ref.ObjectRef<String?>, private val reader: BufferedReader) : () -> String? {
    override fun invoke(): String? {
        result.element = reader.readLine()
        return result.element
    }
}
