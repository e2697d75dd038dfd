package cn.rensatix.app

import androidx.constraintlayout.widget.Group

/** Hides every view of a constraint group. */
fun Group.hideGroup() {
    visibility = android.view.View.GONE
}
