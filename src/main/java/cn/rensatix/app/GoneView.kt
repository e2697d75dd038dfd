package cn.rensatix.app

import android.view.View

/** Hides the view and frees its space. */
fun View.goneView() {
    visibility = View.GONE
}
