/*
 * Draws a text badge by measuring the text with its own paint, adding fixed paddings and handing
 * the result to a BadgeDrawable that paints it. onMeasure and onDraw both size from the same
 * measurement plus the companion paddings, so the drawable fills the size the view asks for.
 * Setting badgeText triggers a redraw.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import cn.rensatix.app.BadgeDrawable
import cn.rensatix.app.dpToPx

class BadgeView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = dpToPx(12).toFloat()
    }

    private val badgeDrawable = BadgeDrawable()

    private var textBounds = Rect()
    /**
     * Empty values are ignored, so the previous text stays and no redraw happens. The property
     * starts empty, so nothing is drawn until a non-empty text arrives.
     */
    var badgeText: String = ""
        set(value) {
            if (!TextUtils.isEmpty(value)) {
                field = value
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!TextUtils.isEmpty(badgeText)) {
            textPaint.getTextBounds(badgeText, 0, badgeText.length, textBounds)
            badgeDrawable.setText(badgeText)
            // Example: text bounds of 30 by 10 with paddings of 36 and 18 give a badge of 66 by
            // 28, anchored at the top-left.
            badgeDrawable.setBounds(
                0, 0,
                textBounds.width() + horizontalPadding,
                textBounds.height() + verticalPadding
            )
            badgeDrawable.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        textPaint.getTextBounds(badgeText, 0, badgeText.length, textBounds)
        // resolveSize keeps the padded text size unless the parent's spec caps or fixes it.
        setMeasuredDimension(
            resolveSize(textBounds.width() + horizontalPadding, widthMeasureSpec),
            resolveSize(textBounds.height() + verticalPadding, heightMeasureSpec)
        )
    }

    companion object {
        private val horizontalPadding: Int = dpToPx(12)
        private val verticalPadding: Int = dpToPx(6)
    }


}
