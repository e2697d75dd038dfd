/*
 * Wraps an okio Source and hands every read, timeout and close call to the wrapped delegate.
 * Subclasses override only the calls they need to change.
 */
package cn.rensatix.app
import okio.Buffer
import okio.Source
import okio.Timeout

import java.io.IOException

/**
 * Abstract [Source] that forwards all methods to another source.
 */
abstract class ForwardingSource(
  @get:JvmName("delegate") val delegate: Source
) : Source {

  override fun timeout(): Timeout = delegate.timeout()

  /**
   * Renamed on the JVM so it does not clash with the property getter, which is already named
   * delegate().
   */
  @JvmName("-deprecated_delegate")
  @Deprecated(
    message = "moved to val",
    replaceWith = ReplaceWith("delegate"),
    level = DeprecationLevel.ERROR)
  fun delegate(): Source = delegate

  @Throws(IOException::class)
  override fun close() = delegate.close()

  override fun toString() = "${javaClass.simpleName}($delegate)"

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long) = delegate.read(sink, byteCount)
}
