package cn.rensatix.app

import android.view.View

/** Shows the view when it is hidden, hides it when it is shown. */
fun View.toggleVisibility() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
