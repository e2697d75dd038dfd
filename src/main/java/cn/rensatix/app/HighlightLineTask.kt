/*
 * Holds one horizontal line's coordinates as a function value, so the line can be drawn later with
 * the pin field's highlight paint.
 */
package cn.rensatix.app

import android.graphics.Canvas
import cn.cymenia.app.widget.linePinField.LinePinField

class HighlightLineTask(
    private val pinField: LinePinField,
    private val canvas: Canvas?,
    private val startX: Float,
    private val y: Int,
    private val stopX: Float
) : () -> Unit {
    override fun invoke() {
        // A null canvas makes this a no-op.
        canvas?.drawLine(startX, y.toFloat(), stopX, y.toFloat(), pinField.getHighlightPaint())
    }

}
