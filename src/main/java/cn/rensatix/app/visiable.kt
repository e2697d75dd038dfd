package cn.rensatix.app

import android.view.View

/** Shows a view. */
fun View.visiable() {
    visibility = View.VISIBLE
}
