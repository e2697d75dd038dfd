package cn.rensatix.app

import android.view.View

/** Makes a view invisible while it keeps its place in the layout. */
fun View.leavlInvisible() {
    visibility = View.INVISIBLE
}
