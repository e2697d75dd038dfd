/*
 * Turns an EditText into a row of code boxes: its own text, cursor and background are made
 * invisible, and onDraw paints boxCount rounded boxes with one typed character centred in each.
 * The init block reads the styled attributes first, because initView uses the box sizes, box count
 * and filter type to set input behaviour and compute contentWidth/contentHeight, and initPaints
 * uses the colours, text size and paint style. onTextChanged copies accepted text into inputText
 * and invalidates. onMeasure uses the content size for wrap_content, and onDraw lays the boxes out
 * from the measured size.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import cn.rensatix.app.DigitsOnlyFilter
import cn.rensatix.app.InputClickListener
import cn.rensatix.app.InputTextConsumer
import cn.rensatix.app.InputTextWatcher
import cn.rensatix.app.LetterInputFilter
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.getColorById

import kotlin.math.min

class CustomInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {


    /**
     * Full row width: every box, the gaps between boxes, and a stroke on both sides of each box.
     * It is computed once in initView and read by onMeasure and onDraw.
     */
    private var contentWidth: Int = 0


    private var contentHeight: Int =0

    private var normalPaint: Paint? = null
    private var filledPaint: Paint? = null
    private var textPaint: Paint? = null
    private var boxSize: Int = getResources().getDimensionPixelSize(R.dimen.dp_44)
    private var boxGap: Int = getResources().getDimensionPixelSize(R.dimen.dp_12)
    private var textSize = getResources().getDimensionPixelSize(R.dimen.sp_20)
    /**
     * This is public, but contentWidth and contentHeight are derived from it only in initView, so
     * changing it after construction does not resize the measured content.
     */
    var boxCount: Int = DEFAULT_BOX_COUNT


    /**
     * This is private and not read from attributes, so it stays GRAVITY_CENTER.
     */
    private var gravity: Int = GRAVITY_CENTER

    private var strokeWidth: Int = getResources().getDimensionPixelSize(R.dimen.dp_2)

    private var cornerRadius: Int = getResources().getDimensionPixelSize(R.dimen.dp_6)

    private var normalColor: Int = getColorById(R.color.color_dada)

    private var filledColor: Int = getColorById(R.color.color_bebe)

    private var textColor: Int = getColorById(R.color.colorBlack)

    /**
     * Copy of the current text that onDraw renders. It is updated only when the text fits in
     * boxCount boxes.
     */
    private var inputText: String = ""

    /**
     * Defaults to letter-only input unless the input_filter_type attribute overrides it.
     */
    private var filterType = FILTER_TYPE_TWO

    private var boxRect: RectF = RectF()

    private var paintStyle: Int = PAINT_STYLE_FILL

    var onTextInputComplete: (text: String) -> Unit = InputTextConsumer

    companion object {
        const val FILTER_TYPE_NONE: Int = 0
        const val FILTER_TYPE_ONE: Int = 1
        const val FILTER_TYPE_TWO: Int = 2

        const val DEFAULT_BOX_COUNT = 6

        const val GRAVITY_START = 0
        const val GRAVITY_CENTER = 1
        const val GRAVITY_END = 2

        const val PAINT_STYLE_FILL = 0
        const val PAINT_STYLE_STROKE = 1
    }

    init {
        // Each read falls back to the value held before the read, and the typed array is recycled
        // as soon as the values are copied out.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomInputEditText,
            defStyleAttr,
            0
        ).apply {
            boxSize = getDimensionPixelSize(
                R.styleable.CustomInputEditText_box_size,
                this@CustomInputEditText.getResources().getDimensionPixelSize(R.dimen.dp_44)
            )
            boxGap = getDimensionPixelSize(
                R.styleable.CustomInputEditText_box_gap,
                this@CustomInputEditText.getResources().getDimensionPixelSize(R.dimen.dp_12)
            )

            boxCount = getInt(R.styleable.CustomInputEditText_box_count, DEFAULT_BOX_COUNT)

            normalColor = getColor(R.styleable.CustomInputEditText_normal_color, normalColor)

            filledColor = getColor(R.styleable.CustomInputEditText_filled_color, filledColor)

            textColor = getColor(R.styleable.CustomInputEditText_text_color, textColor)

            textSize =
                getDimensionPixelSize(R.styleable.CustomInputEditText_text_size, textSize)

            filterType = getInt(R.styleable.CustomInputEditText_input_filter_type, filterType)

            paintStyle = getInt(R.styleable.CustomInputEditText_paint_style, paintStyle)
        }.recycle()


        // Both calls must come after the attribute reads above, since they consume those values.
        initView()

        initPaints()
    }

    private fun initView() {

        // The background and text are made transparent so only the boxes and characters from
        // onDraw are visible.
        setBackgroundResource(R.color.qmui_config_color_transparent)

        setTextColor(Color.TRANSPARENT)

        setCursorVisible(false)

        setFocusableInTouchMode(true)

        setOnClickListener(
            InputClickListener(
                this
            )
        )

        // FILTER_TYPE_NONE or any unknown value leaves the filters the base EditText already has.
        when (filterType) {
            FILTER_TYPE_ONE -> {
                filters = arrayOf(
                    DigitsOnlyFilter()
                )
            }

            FILTER_TYPE_TWO -> {
                filters = arrayOf(
                    LetterInputFilter()
                )
            }

            else -> {}
        }

        // Long-click and selection are turned off so the hidden text cannot be selected or handled
        // as a block.
        setLongClickable(false)

        setTextIsSelectable(false)

        addTextChangedListener(
            InputTextWatcher(
                this
            )
        )

        // Example with 44 px boxes, a 12 px gap, 6 boxes and a 2 px stroke: (44 + 12) * 6 - 12 + 2
        // * 2 * 6 = 348 px wide, and 44 + 2 * 2 = 48 px tall.
        contentWidth =
            (boxSize + boxGap) * boxCount - boxGap + strokeWidth * 2 * boxCount

        contentHeight = boxSize + strokeWidth * 2
    }

    private fun initPaints() {
        normalPaint = Paint().apply {
            // PAINT_STYLE_STROKE outlines the boxes; any other value fills them.
            style = when (paintStyle) {
                PAINT_STYLE_STROKE -> {
                    Paint.Style.STROKE
                }

                else -> {
                    Paint.Style.FILL
                }
            }
            isDither = true
            isAntiAlias = true
            color = normalColor
            strokeWidth = this@CustomInputEditText.strokeWidth.toFloat()
        }

        filledPaint = Paint().apply {
            style = when (paintStyle) {
                PAINT_STYLE_STROKE -> {
                    Paint.Style.STROKE
                }

                else -> {
                    Paint.Style.FILL
                }
            }
            isDither = true
            isAntiAlias = true
            color = filledColor
            strokeWidth = this@CustomInputEditText.strokeWidth.toFloat()
        }

        textPaint = Paint().apply {
            style = Paint.Style.FILL
            isDither = true
            isAntiAlias = true
            color = textColor
            textAlign = Paint.Align.CENTER
            textSize = this@CustomInputEditText.textSize.toFloat()
        }
    }


    /**
     * Box height is the smaller of the padded height and contentHeight. In centre gravity the gap
     * spreads the spare width over boxCount - 1 gaps, capped at boxGap. Example: width 400, no
     * padding, height 48, 6 boxes: (400 - 288) / 5 = 22, capped to 12, step 60, and offset (400 -
     * 348) / 2 = 26.
     */
    override fun onDraw(canvas: Canvas?) {
        val paddingStart = getPaddingLeft()
        val paddingEnd = getWidth() - getPaddingRight()
        val paddingTop = getPaddingTop()
        val paddingBottom = getHeight() - getPaddingBottom()

        val height = min((paddingBottom - paddingTop), contentHeight)

        var gap: Int = if (contentWidth != getWidth()) {
            if (GRAVITY_CENTER == gravity) {
                (paddingEnd - paddingStart - height * boxCount) / (boxCount - 1)
            } else {
                boxGap
            }
        } else {
            (paddingEnd - paddingStart - height * boxCount) / (boxCount - 1)
        }

        gap = min(gap, boxGap)

        val width = height + gap

        var offset: Int =
            paddingEnd - paddingStart - (width * boxCount - gap)

        offset = when (gravity) {
            GRAVITY_START -> {
                0
            }

            GRAVITY_CENTER -> {
                offset / 2
            }

            GRAVITY_END -> {
                offset
            }

            else -> {
                0
            }
        }

        val size = inputText.length

        val fontBottom = textPaint?.fontMetrics?.bottom ?: 0f
        val fontTop = textPaint?.fontMetrics?.top ?: 0f
        // Font top is negative, so this centres the glyph box vertically in the whole view height
        // and converts that position to a baseline.
        val baseline = (getHeight() - fontBottom + fontTop) / 2 - fontTop


        for (i in 0 until boxCount) {
            // Each box is inset by boxCount / 2 px (integer division) on the left and by boxCount
            // minus that on the right. With 6 boxes, box 0 spans 29 to 71 when the offset is 26.
            val startX = (offset + paddingStart + width * i).toFloat() + boxCount / 2
            val stopX = height + startX - boxCount

            // The first inputText.length boxes use the filled colour, and the rest use the normal
            // colour.
            val paint = if (i < size) {
                filledPaint
            } else {
                normalPaint
            }

            boxRect.left = startX
            boxRect.top = paddingTop.toFloat() + boxCount / 2
            boxRect.right = stopX
            boxRect.bottom = (paddingTop + height).toFloat() - boxCount / 2
            canvas?.drawRoundRect(boxRect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint!!)

            // Unfilled boxes draw an empty string. The character is centred horizontally because
            // textPaint uses Align.CENTER.
            canvas?.drawText(
                if (i < size) inputText[i].toString() else "",
                boxRect.left + (boxRect.right - boxRect.left) / 2,
                baseline,
                textPaint!!
            )
        }
    }


    /**
     * Only AT_MOST (wrap_content) dimensions are replaced by the content size plus padding;
     * EXACTLY and UNSPECIFIED keep the size given in the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            widthSize = contentWidth + getPaddingLeft() + getPaddingRight()
            heightSize = contentHeight + getPaddingTop() + getPaddingBottom()
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = contentWidth + getPaddingLeft() + getPaddingRight()
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = contentHeight + getPaddingTop() + getPaddingBottom()
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val value: String = text.toString()
        Logger.log("inputText-->${value}")
        // Longer text is not mirrored, so the boxes keep showing the previous value.
        if (value.length <= boxCount) {
            inputText = value
            invalidate()
        }
    }
}
