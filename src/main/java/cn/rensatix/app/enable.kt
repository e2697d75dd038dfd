package cn.rensatix.app

import android.view.View

/** Makes a view touchable again. */
fun View.enable() {
    isEnabled = true
}
