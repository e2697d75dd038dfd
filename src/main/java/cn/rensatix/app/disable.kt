package cn.rensatix.app

import android.view.View

/** Makes a view untouchable (its disabled state shows). */
fun View.disable() {
    isEnabled = false
}
