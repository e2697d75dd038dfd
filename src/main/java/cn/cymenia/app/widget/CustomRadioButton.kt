/*
 * Radio button that can draw a horizontally centred, round-capped underline near its bottom edge,
 * on top of the normal button drawing. The underline width, length, offset and colour come from
 * attributes, with defaults of 2 dp, 20 dp, 3 dp and colorPrimary. Setting setUnderLine redraws
 * the view, so tab code can toggle the underline per button.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById

class CustomRadioButton constructor(
    context: Context, attrs: AttributeSet

) :
    AppCompatRadioButton(context, attrs) {
    /**
     * The setter invalidates so the underline appears or disappears on the next frame without any
     * other state change.
     */
    var setUnderLine = false
        set(value) {
            field = value
            invalidate()
        }

    /** The setter under the name the tab listeners call. */
    @JvmName("showUnderLine")
    fun setSetUnderLine(show: Boolean) {
        setUnderLine = show
    }

    /**
     * One paint is reused, and its settings are reapplied on every draw.
     */
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var underlineWidth = 0F
    private var underlineLength = 0F
    private var underlineOffset = 0F
    private var underlineColor = 0

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomRadioButton
        ).apply {

            underlineWidth =
                getDimension(
                    R.styleable.CustomRadioButton_underline_width,
                    ViewUtils.dpToPx(2).toFloat()
                )
            underlineColor = getColor(
                R.styleable.CustomRadioButton_underline_color,
                getColorById(R.color.colorPrimary)
            )
            underlineLength =
                getDimension(
                    R.styleable.CustomRadioButton_underline_length,
                    ViewUtils.dpToPx(20).toFloat()
                )
            underlineOffset = getDimension(
                R.styleable.CustomRadioButton_underline_offset,
                ViewUtils.dpToPx(3).toFloat()
            )
        }.recycle()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (setUnderLine) {
            underlinePaint.run {
                color = underlineColor
                style = Paint.Style.STROKE
                strokeWidth = underlineWidth
                strokeCap = Paint.Cap.ROUND
            }
            // The line's y is height - underlineWidth - underlineOffset. For example, height 100,
            // stroke 6 and offset 9 give y = 85, and the line spans width / 2 ± length / 2. The
            // round caps extend each end by half the stroke width.
            canvas.drawLine(
                width / 2f - underlineLength / 2,
                height - underlineWidth - underlineOffset,
                width / 2f + underlineLength / 2,
                height - underlineWidth - underlineOffset,
                underlinePaint
            )
        }
    }

}
