package cn.rensatix.app

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/**
 * An icon in a line of text. With ALIGN_BOTTOM or ALIGN_BASELINE it sits as ImageSpan puts it;
 * with any other alignment value it is centred on the line.
 */
class IconImageSpan(drawable: Drawable, private val alignment: Int) : ImageSpan(drawable, alignment) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (alignment == DynamicDrawableSpan.ALIGN_BOTTOM || alignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        val icon = drawable
        canvas.save()
        canvas.translate(x, (top + bottom - icon.bounds.height()) / 2f)
        icon.draw(canvas)
        canvas.restore()
    }
}
