/*
 * A ReplacementSpan that draws its own label as a rounded colored tag in place of the spanned
 * characters, which are ignored. getSize reserves the width and draw paints inside that slot. The
 * size in sp is converted with system display metrics on every call.
 */
package cn.rensatix.app

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.util.TypedValue

class RoundedTagSpan(
    private val color: Int,
    private val radius: Int,
    private val textColor: Int,
    private val textSize: Int,
    private val paddingH: Int,
    private val text: String
):ReplacementSpan(){
    private val marginStart = 0.toPx()
    private val marginEnd = 2.toPx()

    private val textBounds = Rect()

    /**
     * Convenience form: the radius and horizontal padding are both 3.toPx(), and the size defaults
     * to 10 sp.
     */
    constructor(
        color: Int = Color.parseColor("#ffff3333"),
        text: String,
        textColor: Int = getColorById(R.color.colorWhite),
        textSize: Int = 10
    ) : this(color, 3.toPx(), textColor, textSize, 3.toPx(), text)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,textSize.toFloat(),Resources.getSystem().displayMetrics)
        paint.isAntiAlias = true
        val fmi = paint.fontMetricsInt
        paint.getTextBounds(this.text, 0, this.text.length, textBounds)

        val rect = RectF()
        rect.left = x + marginStart
        // The inset is half of the line height left after descent minus top; the top edge moves
        // down a further half of 2.toPx().
        rect.top = top + (bottom - top - fmi.descent + fmi.top) / 2 + 2.toPx()/2f
        rect.bottom = bottom - ((bottom - top - fmi.descent + fmi.top) / 2).toFloat()
        // Width is the label's bounds plus padding on both sides.
        rect.right = rect.left + textBounds.right + paddingH * 2
        paint.color = color
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        paint.color = textColor
        // The baseline is rect.bottom plus the midpoint of the text bounds, which is negative
        // above the baseline, shifted down by half of 2.toPx().
        canvas.drawText(this.text, x + paddingH + marginStart, (this.textBounds.bottom + this.textBounds.top)/2f + rect.bottom + 2.toPx()/2f, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,textSize.toFloat(),Resources.getSystem().displayMetrics)
        // For example, a label measuring 30 with paddingH 6 and marginEnd 4 reserves 30 + 12 + 0 +
        // 4 = 46 pixels.
        return  paint.measureText(this.text).toInt() + paddingH * 2 + marginStart + marginEnd
    }

}
