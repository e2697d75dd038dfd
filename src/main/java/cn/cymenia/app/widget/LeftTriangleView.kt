/*
 * Draws a price tag: a stroked outline and a filled inner shape, both a rectangle with a pointed
 * left end and rounded corners, then a small label and a bold price. Setting contentText to a
 * string that contains the currency symbol stores it, recomputes totalWidth, and requests layout
 * and a redraw. The text before the symbol is the label, and the text after it is drawn as a
 * space, the symbol and the price. onMeasure derives the size from the text, onSizeChanged
 * rebuilds both paths from the resulting size, and onDraw only paints them, so a path always
 * matches the last laid-out size.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById

class LeftTriangleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val currencySymbol = "¥"
    private val outerPath = Path()
    private val innerPath = Path()
    private val cornerRadius = ViewUtils.dimen(4)
    private val strokeWidth = ViewUtils.dimen(1).toFloat()
    /**
     * X position where the pointed end meets the straight edges. Text starts ViewUtils.dimen(2) to
     * the right of it.
     */
    private var paddingStart = ViewUtils.dimen(10).toFloat()
    /**
     * Added to the measured width after the text. Because text starts ViewUtils.dimen(2) past
     * paddingStart, the space left after the text is paddingStart / 2 plus twice the stroke width.
     */
    private val symbolOffset = paddingStart / 2 + ViewUtils.dimen(2)
    /**
     * Added above and below textSize in calculateHeight, so the height is textSize + 2 *
     * horizontalPadding.
     */
    private val horizontalPadding = ViewUtils.dimen(8)
    private val textSize = ViewUtils.dimen(14)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = ViewUtils.dimen(14).toFloat()
    }
    private val textBounds = Rect()
    private val cornerEffect = CornerPathEffect(cornerRadius.toFloat())
    private var totalWidth = 0f
    var contentText = ""
        set(value) {
            // Values without the symbol are ignored and the previous text stays. Example: "VIP¥12"
            // gives the label "VIP" and the price "12", drawn as " ¥12".
            if (value.contains(currencySymbol)) {
                field = value
                totalWidth = calculateTextWidth() + paddingStart + symbolOffset + strokeWidth * 2
                requestLayout()
                invalidate()
            }
        }

    private fun calculateHeight(): Float {
        return (textSize + 2 * horizontalPadding).toFloat()
    }

    private fun calculateTextWidth(): Float {
        if (!contentText.contains(currencySymbol)) {
            return 0f
        }
        // With more than one symbol only the first two pieces are used, so "a¥b¥c" measures "a"
        // and "b". With the symbol last, priceText is empty, yet " ¥" is still measured.
        val contentTexts = contentText.split(currencySymbol)
        val symbolText = contentTexts[0]
        val priceText = contentTexts[1]

        // The shared paint is switched to ViewUtils.dimen(12) for the label and back to textSize
        // for the price, the same sizes onDraw uses, so measured widths match drawn widths.
        textPaint.textSize = ViewUtils.dimen(12).toFloat()
        val symbolTextWidth = textPaint.measureText(symbolText)
        textPaint.textSize = textSize.toFloat()
        val priceTextWidth = textPaint.measureText(" $currencySymbol$priceText")
        return symbolTextWidth + priceTextWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (contentText.contains(currencySymbol)) {
            // 外框
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth
            textPaint.color = Color.parseColor("#EBD1A7")
            textPaint.pathEffect = cornerEffect
            canvas.drawPath(outerPath, textPaint)
            textPaint.pathEffect = null

            // 内框
            textPaint.style = Paint.Style.FILL
            textPaint.color = Color.parseColor("#FFF6E6")
            textPaint.pathEffect = cornerEffect
            canvas.drawPath(innerPath, textPaint)
            textPaint.pathEffect = null

            val contentTexts = contentText.split(currencySymbol)
            val symbolText = contentTexts[0]
            val priceText = contentTexts[1]
            // If the label or the price is empty, only the two shapes are drawn.
            if (symbolText.isNotEmpty() && priceText.isNotEmpty()) {
                textPaint.color = Color.parseColor("#AA6900")
                textPaint.textSize = ViewUtils.dimen(12).toFloat()
                val symbolTextWidth = textPaint.measureText(symbolText)
                textPaint.getTextBounds(symbolText, 0, symbolText.length, textBounds)
                // The baseline height/2 - (top + bottom)/2 centers the glyph bounds vertically.
                // Example: height 60 with bounds top -30 and bottom 0 gives a baseline of 30 + 15
                // = 45.
                canvas.drawText(symbolText, ViewUtils.dimen(2) + paddingStart, height / 2f - (textBounds.top + textBounds.bottom) / 2f, textPaint)

                textBounds.set(0, 0, 0, 0)
                textPaint.color = getColorById(R.color.colorPrimaryDark)
                textPaint.textSize = textSize.toFloat()
                textPaint.isFakeBoldText = true
                textPaint.getTextBounds(priceText, 0, priceText.length, textBounds)
                // The price starts where the label ends, at the label's x plus its measured width.
                // The leading space separates the two.
                canvas.drawText(" $currencySymbol$priceText", ViewUtils.dimen(2) + paddingStart + symbolTextWidth, height / 2f - (textBounds.top + textBounds.bottom) / 2f, textPaint)

                // Reset so later measuring and drawing of the label are not bold.
                textPaint.isFakeBoldText = false
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = calculateTextWidth() + paddingStart + symbolOffset + strokeWidth * 2
        val height = calculateHeight()
        // resolveSize uses the spec size for EXACTLY, caps the computed size at the spec size for
        // AT_MOST, and keeps the computed size when UNSPECIFIED.
        setMeasuredDimension(View.resolveSize(width.toInt(), widthMeasureSpec),
                View.resolveSize(height.toInt(), heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        with(outerPath) {
            reset()
            fillType = Path.FillType.EVEN_ODD
            // Vertices are (0, h/2), (paddingStart, r), (w - s/2, r), (w - s/2, h - r) and
            // (paddingStart, h - r), where r is cornerRadius and s the stroke width. The
            // half-stroke inset keeps the right stroke inside the view.
            val outsetSize = strokeWidth / 2
            moveTo(0f, (height / 2).toFloat())
            lineTo(paddingStart, cornerRadius.toFloat())
            lineTo(width - outsetSize, cornerRadius.toFloat())
            lineTo(width - outsetSize, -cornerRadius + height.toFloat())
            lineTo(paddingStart, -cornerRadius + height.toFloat())
            close()
        }

        with(innerPath) {
            reset()
            fillType = Path.FillType.EVEN_ODD
            // Each vertex is moved in by one full stroke width (the apex right, the top and bottom
            // edges inward, the right edge left), so the fill stays inside the outline's stroke.
            val outsetSize = strokeWidth
            moveTo(outsetSize, (height / 2).toFloat())
            lineTo(paddingStart, cornerRadius + outsetSize)
            lineTo(width - strokeWidth, cornerRadius + outsetSize)
            lineTo(width - strokeWidth, -cornerRadius + height.toFloat() - outsetSize)
            lineTo(paddingStart, -cornerRadius + height.toFloat() - outsetSize)
            close()
        }

    }
}
