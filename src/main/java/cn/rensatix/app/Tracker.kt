package cn.rensatix.app

import android.content.Context

/** Records analytics events (an event id, optionally with a label). */
interface Tracker {
    fun requestPermissions(context: Context, event: Array<String>)
}
