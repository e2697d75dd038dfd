/*
 * Each method writes at one of four Android log levels under one tag. d, log, debug and c all
 * write debug lines.
 */
package cn.rensatix.app

import android.util.Log

/** The app's log, written to Android's log under the tag XTWJ. */
object Logger {
    private const val TAG = "XTWJ"

    @JvmStatic
    fun d(msg: String) = Log.d(TAG, msg)

    @JvmStatic
    fun log(msg: String) = Log.d(TAG, msg)

    @JvmStatic
    fun debug(msg: String) = Log.d(TAG, msg)

    @JvmStatic
    fun c(msg: String) = Log.d(TAG, msg)

    @JvmStatic
    fun i(msg: String) = Log.i(TAG, msg)

    @JvmStatic
    fun warn(msg: String) = Log.w(TAG, msg)

    @JvmStatic
    @JvmOverloads
    fun error(msg: String, t: Throwable? = null) = Log.e(TAG, msg, t)
}
