/*
 * When maskText is not empty, covers the view with a half-transparent black rounded rectangle and
 * draws the text in white at the center. With empty text it draws nothing. Setting maskText always
 * invalidates. The preferred size is a square of defaultSize passed through ViewUtils.dimen, and
 * the parent's measure spec can override it.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import cn.rensatix.app.ViewUtils

class MaskImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = ViewUtils.dimen(15).toFloat()
    }
    private val textBounds = Rect()
    var maskText = ""
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (!TextUtils.isEmpty(maskText)) {
            // The text paint is reused for the rectangle, so its color is set again before each of
            // the two draws.
            textPaint.color = ViewUtils.withAlpha(Color.parseColor("#000000"), 0.5f)
            canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(),
                    ViewUtils.dimen(cornerRadius).toFloat(), ViewUtils.dimen(cornerRadius).toFloat(), textPaint)

            textPaint.color = Color.WHITE
            // With CENTER alignment the x coordinate is the middle of the text, so width / 2
            // centers it horizontally. The baseline formula centers its bounds vertically.
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.style = Paint.Style.FILL
            textPaint.getTextBounds(maskText, 0, maskText.length, textBounds)
            canvas.drawText(maskText, width / 2f, height / 2f - (textBounds.top + textBounds.bottom) / 2f, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size from super is replaced immediately by the resolved square default.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(View.resolveSize(ViewUtils.dimen(defaultSize), widthMeasureSpec),
                View.resolveSize(ViewUtils.dimen(defaultSize), heightMeasureSpec))
    }

    companion object {
        /**
         * Both values are passed through ViewUtils.dimen before use.
         */
        const val cornerRadius = 6
        const val defaultSize = 90
    }
}
