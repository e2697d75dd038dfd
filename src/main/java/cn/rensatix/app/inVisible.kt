package cn.rensatix.app

import android.view.View

/** Hides a view but keeps its room. */
fun View.inVisible() {
    visibility = View.INVISIBLE
}
