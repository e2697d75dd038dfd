/*
 * An okio Timeout whose setters return it unchanged and whose throwIfReached never throws, so no
 * deadline is enforced.
 */
package cn.rensatix.app
import okio.Timeout

import java.util.concurrent.TimeUnit

class NoOpTimeout : Timeout() {
  override fun timeout(duration: Long, unit: TimeUnit): Timeout {
    return this
  }
  override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
    return this
  }
  override fun throwIfReached() {}
}
