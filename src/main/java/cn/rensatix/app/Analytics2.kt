/*
 * Process-wide singleton that creates one MobclickEventTracker on the first track call and reuses
 * it, passing each call's event names to it as an array.
 */
package cn.rensatix.app

import android.content.Context

class Analytics2 private constructor() {

    private var delegate: Tracker? = null

    fun track(ctx: Context, vararg event: String) {
        delegate = delegate ?: MobclickEventTracker()
        delegate?.requestPermissions(ctx, arrayOf(*event))
    }

    companion object {
        @Volatile
        private var instance: Analytics2? = null

        fun getInstance(): Analytics2 =
            instance ?: synchronized(this) {
                instance ?: Analytics2().also { instance = it }
            }
    }
}
