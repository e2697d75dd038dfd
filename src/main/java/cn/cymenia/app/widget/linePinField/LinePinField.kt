package cn.cymenia.app.widget.linePinField

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import cn.rensatix.app.HighlightLineTask
import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter

class LinePinField : PinField {

    private val highlightLength: Int
    private val highlightOffset: Int
    var bottomTextPaddingDp: Float = 0f

    init {
        // Calculate highlight variables.
        highlightLength = SizeConverter.dpToPx(5f)
        highlightOffset = SizeConverter.dpToPx(2f)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        loadAttributes(attr)
    }

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {
        loadAttributes(attr)
    }

    private fun loadAttributes(set: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
                set, R.styleable.LinePinField, 0, 0)
        try {
            // getDimension returns pixels. When the attribute is absent, the current value is
            // kept.
            bottomTextPaddingDp = typedArray.getDimension(
                    R.styleable.LinePinField_bottomTextPadding, bottomTextPaddingDp)
        } finally {
            // Recycling in finally returns the array even if reading throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Calculate variables once for optimizing and make drawing code readable.
        val singleFieldWidth = singleFieldWidth
        // A value of -1 means no spacing was set, so the default spacing is used instead.
        val distanceInBetween = if (distanceInBetween != -1f) distanceInBetween else defaultDistanceInBetween

        var startX: Float // Where does the line start?
        var endX: Float // Where does the line end?
        var bottom: Int // Where is the bottom of the field?
        var lineCenter: Float // The center of the line.
        var lineYPos: Float // The position of the line.
        var currentNumber: Char? // The number that will get drawn.

        for (i in 0 until numberOfFields) {
            // Where does it start and where does it end?
            startX = i * singleFieldWidth + distanceInBetween / 2
            // Half the spacing is trimmed from each side of a field. With singleFieldWidth 100 and
            // spacing 20, field 2 spans from 210 to 290.
            endX = i * singleFieldWidth + singleFieldWidth - distanceInBetween / 2

            // Define the center of the line and the position.
            bottom = height - yPadding.toInt()
            lineCenter = ((endX - startX).toFloat() / 2) + startX.toFloat()
            // Text sits above the line, raised by the line thickness, a quarter of the text size
            // and bottomTextPaddingDp, which is subtracted as a raw value.
            lineYPos = (bottom - lineThickness
                    - (textPaint.textSize / 4) - bottomTextPaddingDp)

            currentNumber = getDefaultField(i)

            // While isNaboEnabled is set and the view has focus, every field's line uses
            // highlightPaint.
            if (isNaboEnabled && hasFocus()) {
                canvas?.drawLine(
                        startX.toFloat(), bottom.toFloat(), endX.toFloat(), bottom.toFloat(), highlightPaint)
            } else {
                canvas?.drawLine(
                        startX.toFloat(), bottom.toFloat(), endX.toFloat(), bottom.toFloat(), fieldPaint)
            }

            // Let's draw the numbers
            if (currentNumber != null) {
                canvas?.drawText(currentNumber.toString(), lineCenter, lineYPos, textPaint)
            }

            // Manages highlight draw action.
            if (hasFocus() && i == (text?.length ?: 0) && isHighlightEnabled) {
                // Only the field at index text length, the next one to fill, gets this highlight.
                // When all fields are filled, no index matches and nothing is drawn.
                drawHighlight(
                        canvas,
                        lineCenter,
                        height.toFloat() - yPadding - highlightOffset.toFloat() - highLightThickness - bottomTextPaddingDp,
                        highlightLength,
                        highlightPaint)
            }

            // Manages line highlight draw action.
            runHighlightLineTask(i, text?.length, HighlightLineTask(this, canvas, startX, bottom, endX))
        }

        // Manage hint that is displayed on the middle of the view.
        if (isHintEnabled) {
            // Prepare text align to center for the hint.
            hintPaint.textAlign = Paint.Align.CENTER
            // The hint is centred on the whole view, not on any field.
            canvas?.drawText(
                    hint.toString(), (width / 2).toFloat(), (height / 2).toFloat(), hintPaint)
        }
    }
}
