package cn.rensatix.app

import android.graphics.drawable.Drawable
import android.widget.PopupWindow

/** When the order filter closes, its arrow (the right-hand drawable) turns back down. */
class FilterDismissListener(private val drawables: Array<Drawable?>) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        drawables[2]?.level = 0
    }
}
