package cn.rensatix.app

import android.view.View
import android.graphics.drawable.Drawable

/** Gives a layout its round background (keeping its padding) and clips the children to it. */
object RoundClipHelper {
    @JvmStatic
    fun setRoundClip(view: View, background: Drawable) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        view.background = background
        view.setPadding(left, top, right, bottom)
        view.clipToOutline = true
    }
}
