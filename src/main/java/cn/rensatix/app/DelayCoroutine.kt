/*
 * Builds a suspend callback that ignores its argument and suspends for timeMillis milliseconds.
 */
package cn.rensatix.app

import kotlinx.coroutines.delay

fun delayCoroutine(timeMillis: Long): suspend (Any?) -> Unit = {
    delay(timeMillis)
}
