/*
 * Draws its drawable centred on the text's vertical middle rather than on its baseline or line
 * bottom, and reports line metrics sized around that drawable. getSize sets the metrics layout
 * uses for the line height, and draw then positions the image within that line.
 */
package cn.rensatix.app

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(
    b: Drawable, verticalAlignment: Int
) : ImageSpan(b, verticalAlignment) {
    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        val drawable = getDrawable()

        val draftBottom: Int
        val transY: Int

        // Baseline alignment puts the drawable's bottom one descent above the line bottom.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = bottom - drawable.bounds.bottom
            draftBottom = paint.fontMetricsInt.descent
        } else {
            val fontMetricsInt = paint.fontMetricsInt
            // Otherwise the image is centred on the text: y=100, ascent=-40 and descent=10 give
            // transY 85, and a drawable with bounds.bottom 30 is shifted up 15, spanning 70 to
            // 100.
            transY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2
            draftBottom = drawable.bounds.bottom / 2
        }

        canvas.translate(x, (transY - draftBottom).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return super.getDrawable()
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getDrawable()
        val rect = drawable.bounds

        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            // Center the drawable around a quarter of the font height
            val fontHeight = fontMetrics.bottom - fontMetrics.top
            val halfDrawable = (rect.bottom - rect.top) / 2
            val quarterFont = fontHeight / 4
            val drawBottom = halfDrawable - quarterFont

            // Example: a drawable 40 high and a font 48 high give ascent and top -32, and descent
            // and bottom 8.
            fm.ascent = -(halfDrawable + quarterFont)
            fm.top = fm.ascent
            fm.bottom = drawBottom
            fm.descent = drawBottom
        }
        return rect.right
    }
}
