/*
 * Draws an icon with a caption under it. When badgeNumber is not empty, it also draws a pink
 * rounded badge with white text near the top right. The icon, badge text and caption come from
 * styled attributes at indexes 0, 1 and 2, and setting badgeNumber later triggers a redraw. All
 * sizes are fixed dp values from the companion object; they also set the preferred size that
 * onMeasure reports.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.decodeDensityBitmap

class BadgeTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint
    private var text: String
    private val textBounds = Rect()
    private val defaultWidth: Int
    private val defaultHeight: Int
    private val badgeRect = RectF()
    private var iconResId: Int

    var badgeNumber = ""
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize.toFloat()
        paint.color = Color.parseColor("#878787")
        text = ""
        // Default size: width is 30 + 5 × 8 = 70 dp and height is 30 + 12 + 2 × 8 = 58 dp.
        defaultWidth = baseHeight + smallGap * 5
        defaultHeight = baseHeight + textSize + smallGap * 2
        iconResId = R.drawable.ic_cart
        val array = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView)
        text = array.getString(2) ?: ""
        badgeNumber = array.getString(1) ?: ""
        iconResId = array.getResourceId(0, R.drawable.ic_cart)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Size and colour are reset on each draw because the badge branch leaves the paint white
        // and at 10 dp.
        paint.textSize = textSize.toFloat()
        paint.color = Color.parseColor("#878787")
        // The icon is centred horizontally and lifted smallGap above the vertical centre to leave
        // room for the caption.
        val bitmap = decodeDensityBitmap(baseHeight, iconResId, this)
        canvas.drawBitmap(
            bitmap,
            width / 2f - bitmap.width / 2f,
            height / 2f - bitmap.width / 2f - smallGap,
            paint
        )
        paint.textAlign = Paint.Align.CENTER
        paint.getTextBounds(text, 0, text.length, textBounds)
        // Subtracting half of the bounds' top plus bottom puts the caption's visual centre at
        // baseHeight + smallGap + verticalGap, which is 44 dp.
        canvas.drawText(
            text,
            width / 2f,
            baseHeight + smallGap + verticalGap - (textBounds.top + textBounds.bottom) / 2f,
            paint
        )
        if (!TextUtils.isEmpty(badgeNumber)) {
            // The badge text is measured while the paint is still at the 12 dp caption size.
            textBounds.set(0, 0, 0, 0)
            paint.getTextBounds(badgeNumber, 0, badgeNumber.length, textBounds)
            // The badge's left edge is 2.5 × smallGap + baseHeight / 4 = 27.5 dp in from the
            // right, and its top is at smallGap. Its width is the text width plus badgeRadius, and
            // its height is badgeHeight.
            badgeRect[width - smallGap * 2.5f - baseHeight / 4f, smallGap / 1f, width - smallGap * 2.5f - baseHeight / 4f + textBounds.width() + badgeRadius] =
                smallGap / 1f + badgeHeight
            paint.color = Color.parseColor("#FF1673")
            canvas.drawRoundRect(badgeRect, badgeRadius.toFloat(), badgeRadius.toFloat(), paint)
            paint.color = Color.WHITE
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = ViewUtils.dpToPx(10).toFloat()
            canvas.drawText(
                badgeNumber,
                badgeRect.left + badgeRect.width() / 2f,
                smallGap / 1f + badgeRect.height() / 2f - (textBounds.top + textBounds.bottom) / 2f,
                paint
            )
        }
    }

    /**
     * resolveSize uses the default when unconstrained, caps it at an AT_MOST limit and takes an
     * EXACTLY size as given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(defaultWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    /**
     * Each value is computed by ViewUtils.dpToPx once, when the companion is first initialised.
     */
    companion object {
        private val smallGap = ViewUtils.dpToPx(8)

        private val baseHeight = ViewUtils.dpToPx(30)
        private val textSize = ViewUtils.dpToPx(12)
        private val verticalGap = ViewUtils.dpToPx(6)

        private val badgeRadius = ViewUtils.dpToPx(8)

        private val badgeHeight = ViewUtils.dpToPx(14)
    }
}
