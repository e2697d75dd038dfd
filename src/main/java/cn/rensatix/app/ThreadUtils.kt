package cn.rensatix.app

import android.os.Looper

fun checkBackgroundThread() {
    if (!isNotMainThread()) {
        throw IllegalArgumentException("You must call this method on a background thread")
    }
}

fun isNotMainThread() = !isMainThread()

/**
 * On a thread with no Looper, myLooper returns null, so it counts as background.
 */
fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
