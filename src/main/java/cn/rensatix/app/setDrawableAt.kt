package cn.rensatix.app

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Puts a drawable on one side of a text view (0 start, 1 top, 2 end, 3 bottom), keeping the others. */
fun TextView.setDrawableAt(index: Int, drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    drawables[index] = drawable
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
}
