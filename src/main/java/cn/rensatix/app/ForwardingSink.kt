/*
 * Passes every write, flush, timeout and close call straight to the wrapped delegate sink, so a
 * subclass overrides only what it changes.
 */
package cn.rensatix.app

import okio.Buffer

abstract class ForwardingSink(
  @get:JvmName("delegate") val delegate: RawSink
) : RawSink {
  override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)

  override fun flush() = delegate.flush()

  override fun timeout() = delegate.timeout()

  override fun close() = delegate.close()

  override fun toString() = "${javaClass.simpleName}($delegate)"

  /**
   * Any call to this function fails to compile; read the delegate property instead.
   */
  @JvmName("-deprecated_delegate")
  @Deprecated(
    message = "moved to val",
    replaceWith = ReplaceWith(expression = "delegate"),
    level = DeprecationLevel.ERROR
  )
  fun delegate(): RawSink = delegate
}
