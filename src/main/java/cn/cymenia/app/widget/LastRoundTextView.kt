/*
 * Text view that paints a filled circle under the last character of its text, then lets the normal
 * text drawing run on top of it.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import cn.rensatix.app.ViewUtils

class LastRoundTextView(context: Context, attrs: AttributeSet?) :
        AppCompatTextView(context, attrs) {
    private val textBounds = Rect()
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ffe5e5e5")
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        text?.run {
            if (this.isNotEmpty()) {
                // The bounds are measured relative to the character's own origin and are used only
                // to find its horizontal middle.
                val lastText = this[this.length - 1].toString()
                paint.getTextBounds(lastText, 0, lastText.length, textBounds)

                // With no end padding, the right padding is set to ViewUtils.dimen(3) before the
                // circle is placed.
                if (paddingEnd <= 0) {
                    setPadding(
                            paddingLeft,
                            paddingTop,
                            ViewUtils.dimen(3),
                            paddingBottom
                    )
                }

                // Center x is the width minus paddingEnd minus the middle of the last character's
                // bounds, and the radius is half the height. Example: width 100, paddingEnd 6 and
                // bounds 1 to 9 give x = 100 - 6 - 5 = 89.
                canvas.drawCircle(
                        width.toFloat() - paddingEnd - (textBounds.left + textBounds.right) / 2f,
                        height / 2f,
                        height / 2f,
                        circlePaint
                )
            }
        }

        // Called last so the text is painted over the circle.
        super.onDraw(canvas)
    }
}
