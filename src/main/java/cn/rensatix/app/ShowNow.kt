package cn.rensatix.app

import android.view.View

/** Makes the view visible. */
fun View.showNow() {
    visibility = View.VISIBLE
}
