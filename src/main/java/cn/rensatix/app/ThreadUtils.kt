/*
 * Tells whether the caller is on the main thread by comparing Loopers; a thread without a Looper
 * gives false.
 */
package cn.rensatix.app

import android.os.Looper

/** Thread checks. */
object ThreadUtils {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
